/*
 * Shows the start layout and, when its Start button is tapped, launches Main_rdl without finishing
 * itself, so Back returns here.
 */
package com.fentato.eggzammobilenydriving;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.fentato.eggzammobilewadriving.R;

/**
 * The start screen: Start opens the main screen.
 */
public class Start_rdl extends Activity {

	@Override
	protected void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		setContentView( R.layout.start_rdl );

		Button btnStart = ( Button ) findViewById( R.id.btnStart );
		btnStart.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View v ) {
				// Start_rdl.this is needed because plain this here is the anonymous click
				// listener, not a Context.
				startActivity( new Intent( Start_rdl.this, Main_rdl.class ) );
			}
		});
	}
}
