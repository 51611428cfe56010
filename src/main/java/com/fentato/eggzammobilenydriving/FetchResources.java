/*
 * Splash screen that loads the bundled data. When ISGET is false it runs loadJSON, which parses
 * INPUT.json from the assets through JSONParser and logs the module name found in MODULENAME. It
 * then opens Start_rdl and finishes. Read and parse errors are caught, so the move to Start_rdl
 * still happens.
 */
package com.fentato.eggzammobilenydriving;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.fentato.eggzammobilewadriving.R;
import com.fentato.eggzamobileutils.JSONParser;
import com.fentato.eggzamobileutils.SharedPrefHelper;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class FetchResources extends Activity{
	
	boolean isFetch = false;
	FetchResources context = this;
	@Override
	protected void onCreate( Bundle savedInstanceState ){
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate( savedInstanceState );
		setContentView( R.layout.splash );

		isFetch = SharedPrefHelper.loadPref("ISGET",false,context);

		if ( !isFetch ){
    		new loadJSON().execute();	//fetch json in background
			// execute returns at once, so this is logged before the task has run.
			Log.v("EM","FETCHED");
		}
	}
	
	public class loadJSON extends AsyncTask< String, Integer, String >{
		@Override
		protected String doInBackground( String... params ) {
			try {
				JSONParser.loadJSONFromAsset( context, "INPUT.json" );

				String str = SharedPrefHelper.loadPref( "MODULENAME", "Eggzam Mobile", context );
				String moduleName;
				// Captures the text after rdl_mod_name: up to the next newline; a name with no
				// trailing newline is not matched.
				Pattern pattern = Pattern.compile( "rdl_mod_name:(.*?)\n" );
				Matcher matcher = pattern.matcher( str );
				
				while ( matcher.find() ){
				  moduleName = matcher.group( 1 );
				  Log.v( "EM", moduleName );
				}
			} catch( JSONException
					| IOException e) {
				e.printStackTrace();
			}
			
    		Intent it = new Intent( context , Start_rdl.class );
			startActivity( it );
    		context.finish();
			return null;
		}
	}
}
