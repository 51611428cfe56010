/*
 * Lists the stored chapters of a module and starts a test run from the chosen one. onCreate reads
 * the chapter count, then each chapter's name and question count, from shared preferences into the
 * list. A row click works out where that chapter's questions begin, stores the index and offsets,
 * and opens TransNew. The footer Begin button opens TransNew and then saves IDNUMBER as 0. Back
 * returns to Start_rdl.
 */
package com.fentato.eggzammobilenydriving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fentato.eggzammobilewadriving.R;
import com.fentato.eggzamobileutils.DensityPixel;
import com.fentato.eggzamobileutils.ResetAll;
import com.fentato.eggzamobileutils.SharedPrefHelper;

public class ChapterList extends Activity
{
	ChapterList chap = this;
	ArrayAdapter<String> adapter;
	Context context = this;
	String instruction,chapters;
	int modL;
	ListView listView;
	public static int chapLength = 0;
	public static int anotherChapLength = 0;
	public static int size = 0;
	public static int idNumber = 0;
	/**
	 * Static, so once set it stays true for every class in the process until something sets it
	 * back.
	 */
	public static boolean fromChapterList = false;
	public static boolean isGet;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapterlist);
		ResetAll.resetAll(this);
		modL = SharedPrefHelper.loadPref("MODLENGTH",0, context);
		Log.v("EM",""+modL);
		 listView = (ListView) findViewById(R.id.list);
		// The stored count holds five entries that are not listed as chapters, so MODLENGTH must
		// be at least 5; a smaller value gives a negative array size below.
		modL = modL-5;
		String[] values = new String[modL];
		for(int i=0;i<modL;i++)
		{
			chapters = SharedPrefHelper.loadPref("CHAPTERS"+i,"NULL", this);
			chapLength = SharedPrefHelper.loadPref("CHAPTERSLENGTH"+i,0, context);
			// Each row reads as a name plus a question count, e.g. CHAPTERS0 "Signs" with
			// CHAPTERSLENGTH0 12 gives "Signs  (12)".
			values[i] = chapters+"  ("+chapLength+")";
		}   
		for(int i=0;i<modL;i++)
		{
			adapter  = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,android.R.id.text1, values);
		}
		listView.setAdapter(adapter);
		//GET LAYOUT
		LinearLayout ll = (LinearLayout) findViewById(R.id.footer);
		
		DensityPixel.convertToPixels(context, -1);

		// Creating the button
		float h = DensityPixel.convertToPixels(context, 50);
		float txtSize = DensityPixel.convertToPixels(context, 12);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) h);
		
		//Begin Button
		Button btnBegin = new Button(this);
		btnBegin.setText("Begin");

		btnBegin.setLayoutParams(params);
		ll.addView(btnBegin);
		btnBegin.setTextColor(Color.WHITE);
		btnBegin.setTextSize((int) txtSize);
		btnBegin.setTypeface(null, Typeface.BOLD);
		btnBegin.setBackgroundResource(R.drawable.main_button);
		btnBegin.setOnClickListener(getOnClickDoSomething(btnBegin, "begin"));
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// ArrayAdapter reports each item's position as its id, so this is the zero-based
				// chapter index.
				idNumber = (int)id;
								
				SharedPrefHelper.savePref("IDNUMBER",idNumber, chap);
				
				SharedPrefHelper.savePref("IDNUMBERFORDETAILEDREPORT",idNumber, chap);
				size = SharedPrefHelper.loadPref("SIZE", 0, context);
				
					// Starts from SIZE and subtracts the lengths of the chosen chapter and every
					// later one, leaving the count of questions before it. E.g. SIZE 30 and three
					// chapters of 10, 8 and 12, with a click on id 1: 30-8-12 = 10, so SIZEMATTERS
					// becomes 10.
					for(int i=(int)id;i<modL;i++)
					{
						chapLength = SharedPrefHelper.loadPref("CHAPTERSLENGTH"+i, 0,context);
						size = size-chapLength;
				    }
					
				// Reads the entry of the chapter before the chosen one; for the first chapter the
				// key becomes CHAPTERCHOICESCOUNT-1.
				int ctr = idNumber-1;
				int choicesPointer = SharedPrefHelper.loadPref("CHAPTERCHOICESCOUNT"+ctr,0, context);
				
				SharedPrefHelper.savePref("CHOICESPOINTER",choicesPointer, context);
					
				SharedPrefHelper.savePref("SIZEMATTERS",size, chap);
				
				fromChapterList = true;
				
				Intent it = new Intent(chap,TransNew.class);
				// finish() takes this list off the back stack, and CLEAR_TOP drops any activities
				// above an existing TransNew instance.
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        
		        startActivity(it);
				chap.finish();
		
		     }       
         }); 
	}
	
	
	// Builds a click listener that acts on the given action key
		View.OnClickListener getOnClickDoSomething(Button button,
				final String text) {
			return new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					if (text.equals("begin"))
					{
						Intent it = new Intent(chap,TransNew.class);
						it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        
				        startActivity(it);
						chap.finish();
						// These writes run after startActivity returns, still inside this click on
						// the main thread, so they happen before TransNew is created.
						SharedPrefHelper.savePref("IDNUMBER", 0, chap);
						ResetAll.resetAll(chap);
					}
				}
			};
		}
		
		@Override
		public void onBackPressed()
	    {
	        super.onBackPressed();
	        finish();
	        // super.onBackPressed() already finishes this activity; Start_rdl is then opened so
	        // back leads to the start screen.
	        Intent it = new Intent(this,Start_rdl.class);
	        startActivity(it);
	    }
	
}
