/*
 * Full-screen credits screen whose buttons all leave it. okExit asks for a store rating until the
 * RATE flag is saved as true. The four link handlers finish the screen and open a page with an
 * ACTION_VIEW intent. onPause, onDestroy and onBackPressed each finish the activity and call
 * ResetAll.resetAll, so the screen closes as soon as it leaves the foreground, including when the
 * rating page or a link opens.
 */
package com.fentato.eggzammobilenydriving;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fentato.eggzammobilewadriving.R;
import com.fentato.eggzamobileutils.ResetAll;
import com.fentato.eggzamobileutils.SharedPrefHelper;

public class Credits extends Activity
{
	public boolean isRated = false;
	Credits credits = this;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, so the title bar is removed here
		// and the layout is set last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.credits);
	}
	
	
	public void okExit(View v)
	{
		isRated = SharedPrefHelper.loadPref("RATE", false, credits);
				
		// RATE defaults to false, so the prompt shows until Rate Us is tapped; Later saves
		// nothing, and the prompt returns on the next exit.
		if(isRated == false)
		{
			// The dialog is not cancelable, so back or a touch outside it cannot dismiss it; only
			// its two buttons close it.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(credits);
			// set title
				alertDialogBuilder.setTitle("Eggzam");
	 
				// set dialog message
				alertDialogBuilder
					.setMessage("Do you like EggZam?")
					.setCancelable(false)
					.setPositiveButton("Rate Us",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							//OPEN Play Store
							
								String myUrl = "https://play.google.com/store/apps/details?id=com.example.quizapp&hl=tl";
								Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(myUrl));
								startActivity(i);
							
								// Saved after the page is opened; from then on okExit only
								// finishes.
								SharedPrefHelper.savePref("RATE", true, getApplicationContext());
						}
					  })
					.setNegativeButton("Later",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) 
							{
								Credits.this.finish();
							}
						});
		 
					AlertDialog alertDialog = alertDialogBuilder.create();
		 
					// show it
					alertDialog.show();
		}
		else
			finish();
	}
	public void goToFacebook(View v)
	{
		// finish() only marks the activity to close, so the intent below is still started.
		finish();
		String myUrl = "https://www.facebook.com/samplepage";
		Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(myUrl));
		startActivity(i);
	}
	public void goToTwitter(View v)
	{
		finish();
		String myUrl = "https://twitter.com/samplepage";
		Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(myUrl));
		startActivity(i);
	}
	public void goToGooglePlus(View v)
	{
		finish();
		String myUrl = "https://plus.google.com/000000000000000000000/posts";
		Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(myUrl));
		startActivity(i);
	}
	public void goToYoutube(View v)
	{
		finish();
		String myUrl = "https://www.youtube.com/channel/SAMPLE_CHANNEL_ID";
		Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(myUrl));
		startActivity(i);
	}
	
	@Override
	public void onBackPressed()
    {
        super.onBackPressed();
        finish();
        ResetAll.resetAll(this);
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		finish();
		ResetAll.resetAll(this);
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		finish();
		ResetAll.resetAll(this);
		
	}
	
	
}
