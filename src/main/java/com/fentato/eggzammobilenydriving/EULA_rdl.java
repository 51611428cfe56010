/*
 * Shows the licence agreement until it is accepted. The EULA flag in the default shared
 * preferences records acceptance. If the flag is already true, the screen moves straight to
 * Start_rdl. Otherwise OK stores the flag and opens FetchResources, and Exit just closes.
 */
package com.fentato.eggzammobilenydriving;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.fentato.eggzammobilewadriving.R;

public class EULA_rdl extends Activity {

	Button btnOk, btnExit;
	boolean isOk;

    @Override
    public void onCreate( Bundle savedInstanecState ){
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        super.onCreate( savedInstanecState );
        setContentView( R.layout.eula_rdl );

        btnOk = ( Button ) findViewById( R.id.btnOk );
        btnExit = ( Button ) findViewById( R.id.btnExit );

        // isOk starts false, so it stays false until OK has saved the flag.
        loadPrefs();

        // finish() does not end onCreate, so the listeners below are still set, but the screen
        // closes once this call returns.
        if ( isOk ){
        	Intent it = new Intent( EULA_rdl.this, Start_rdl.class );
	        finish();
	        startActivity( it );
        }

        btnOk.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View v ) {
				savePrefs( "EULA", true );
				Intent itRdl = new Intent( EULA_rdl.this, FetchResources.class );
				startActivity( itRdl );
				finish();
			}
		});

        btnExit.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View v ) {
		    	finish();
			}
		});
	}

	
	private void savePrefs( String key, boolean value ){
	    SharedPreferences spRdl = PreferenceManager.getDefaultSharedPreferences( this );
	    Editor edit = spRdl.edit();
	    edit.putBoolean( key, value );
	    // commit writes synchronously, so the flag is stored before the next screen starts.
	    edit.commit();
	}

	
	private void loadPrefs(){
		SharedPreferences spRdl = PreferenceManager.getDefaultSharedPreferences( this );	
	    isOk = spRdl.getBoolean( "EULA", isOk ); 
	}
}
