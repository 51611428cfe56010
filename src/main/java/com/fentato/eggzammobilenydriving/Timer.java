/*
 * Hosts a Chronometer that starts counting when the screen is created; start and stopView resume
 * or halt the ticking, and reset moves the base to the current time so the shown count restarts
 * from zero.
 */
package com.fentato.eggzammobilenydriving;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Chronometer;

import com.fentato.eggzammobilewadriving.R;

public class Timer extends Activity{
	Chronometer mChronometer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timer);
		mChronometer = (Chronometer) findViewById(R.id.chronometer);
		mChronometer.start();
	}
	public void start(){
		mChronometer.start();
	}
	public void stopView(){
		mChronometer.stop();
		
	}
	public void reset(){
		mChronometer.setBase(SystemClock.elapsedRealtime());
	}

}
