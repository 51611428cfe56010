/*
 * Builds the per-question report after a test run. Each answered question gets a table row with a
 * chapter label and the question, the given answer, and an icon for correct, wrong or skipped.
 * onCreate takes the summary, proficiency, review text and click count from the launching intent's
 * extras. addImage then reads the stored question numbers, answers and results by index, while
 * chapterControl advances the chapter label as each chapter's length is used up. Buttons go to the
 * chapter list, to the review in Result with the same extras, or to Credits; pausing finishes the
 * screen.
 */
package com.fentato.eggzammobilenydriving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fentato.eggzammobilewadriving.R;
import com.fentato.eggzamobileutils.DensityPixel;
import com.fentato.eggzamobileutils.ResetAll;
import com.fentato.eggzamobileutils.SharedPrefHelper;
import com.fentato.eggzamobileutils.UIHelper;

public class DetailedReport extends Activity
{
	String[] quest,answer;
	public static String[] result;
	TableLayout.LayoutParams tb;
	public static String test = "Question\n",questionnum ="";
	String ans ="Answer\n",chapter ="Chapter\n",module = "DrivingTest";
	public static String yourAns = "";
	String summary = "";
	String score = "";
	String review="";
	String comment;
	TableLayout tl;
	TableRow tr_head;

	public static int chapNum =0;
	public static int chaptersCtrlCount=0;
	public static int chaptersCount=0;
	public static int chaptersIndex = 0;
	public static int correctCount = 0;
	public static int wrongCount = 0;
	public static int questionCount = 0;
	public static int skippedCount = 0;
	public static int click = 0;
	public static long time = 0;
	public static double prof = 0;
	
	public static int i = 0;
	
	
	float w,h,Vw,Vh;
	Context context = this;
	Bundle extras;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.detailedreport);
		// This value is replaced by the prof extra a few lines down.
		prof = getProficiency(correctCount,questionCount);
		
		time = SharedPrefHelper.loadPref("TIME",0L, this);
		
		// getExtras() returns null for an intent with no extras, so this screen must be started
		// with the summary, prof, review and click extras.
		extras = getIntent().getExtras();
		summary = extras.getString("summary");
		prof = extras.getDouble("prof");
		review = extras.getString("review");
		click = extras.getInt("click");

		w = DensityPixel.convertToPixels(context,16);
		h = DensityPixel.convertToPixels(context,16);
		Vw = DensityPixel.convertToPixels(context,10);
		Vh = DensityPixel.convertToPixels(context,10);
		addImage();
		displayAll();
	}
	
	public void addImage()
	{
		
		TableLayout table = (TableLayout)findViewById(R.id.main_table);
		chaptersIndex = SharedPrefHelper.loadPref("IDNUMBERFORDETAILEDREPORT", 0, this);
		// counted afresh for each report, as the review opens it again
		chaptersCtrlCount = 0;
		
		// One row is built per entry recorded by TransNew.click: YOURANSWER and RESULT share its
		// index, while QUESTIONNUM starts at SIZEMATTERS, the first question of the run, as in Result.
		int firstQuestion = SharedPrefHelper.loadPref("SIZEMATTERS", 0, this);
		for(int i=0;i<TransNew.click;i++)
		{
        
			TableRow tr = new TableRow(this);
	        TableRow.LayoutParams param = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1.0f);
	    
	        param.setMargins(0, 15, 0, 15);
	   
	        tr.setLayoutParams(param);
	        
	      
	        questionnum = SharedPrefHelper.loadPref("QUESTIONNUM"+(firstQuestion+i), "null",context);
	        yourAns = SharedPrefHelper.loadPref("YOURANSWER"+i, "",context);
	        // A missing RESULT entry defaults to CORRECT and so shows the whole egg; a value other
	        // than the three checked below adds no icon.
	        String res = SharedPrefHelper.loadPref("RESULT"+i, "CORRECT",context);
	        
	 
        test = questionnum;
        ans = yourAns;
        
        // Checked before the count goes up, so the chapter advances on the row after the last
        // question of the current one. E.g. with chaptersIndex 1 and CHAPTERSLENGTH1 2, rows 0 and
        // 1 are labelled C2; row 2 resets the count, moves to index 2 and is labelled C3.
        chapterControl();
    	
        chaptersCtrlCount++;
        // The label is one-based, while chaptersIndex starts from the zero-based
        // IDNUMBERFORDETAILEDREPORT.
        chapNum = chaptersIndex+1;
            
        TextView question = new TextView(this);
        question.setId(20);
        question.setText("C"+chapNum+":"+test);
        question.setLayoutParams(param);
        question.setWidth(0);
        question.setGravity(Gravity.CENTER);
        question.setTextColor(Color.BLACK);
        
        tr.addView(question);
        
            TextView answer = new TextView(this);
            answer.setId(30);
            answer.setText(ans);
            answer.setWidth(0);
            answer.setLayoutParams(param);
            answer.setGravity(Gravity.CENTER);
            answer.setTextColor(Color.BLACK);
            
            tr.addView(answer);
            
            // The icon cell is 36 pixels high and shares the row width by weight with the two text
            // cells.
            TableRow.LayoutParams pr = new TableRow.LayoutParams (0,36,1.0f);
            pr.setMargins(0, 15, 0, 15);
            
            if(res.equalsIgnoreCase("CORRECT"))
            {
	            ImageView view = new ImageView(this);
	            view.setImageResource(R.drawable.smallegg);
	            view.setLayoutParams(pr);
	            tr.addView(view);
            }
            if(res.equalsIgnoreCase("WRONG"))
            {
            	ImageView view = new ImageView(this);
	            view.setImageResource(R.drawable.smalleggcracked);
	            view.setLayoutParams(pr);
	            tr.addView(view);
            }
            
	        if(res.equalsIgnoreCase("SKIP"))
	        {
		            ImageView skip = new ImageView(this);
		            skip.setImageResource(R.drawable.skip);
		            // For a skip, the answer cell shows SKIP instead of the stored answer.
		            answer.setText("SKIP");
		            
		            skip.setLayoutParams(pr);
		            tr.addView(skip);
	        }
	        
	        // A one-pixel grey divider is added before each row, so every row has a line above it.
	        ImageView divider = new ImageView(this);
	        TableRow.LayoutParams p = new TableRow.LayoutParams (LayoutParams.MATCH_PARENT,1);
	        p.setMargins(0, 15, 0, 15);
		    divider.setLayoutParams(p);
		    divider.setBackgroundColor(Color.parseColor("#CCCCCC"));
		    
		    table.addView(divider);
	        
	        table.addView(tr);
		}
	}
	private void displayAll()
	{
		UIHelper.displayText(this,R.id.summary, summary);
		
	}
	public void tryAgain(View v)
	{
		// Opens the chapter list to pick another run; the static question text is cleared because
		// it outlives this activity.
		Intent it = new Intent(this,ChapterList.class);
		startActivity(it);
		test = "";
		ResetAll.resetAll(this);
		finish();
	}
	
	
	/**
	 * Returns a percentage, e.g. 8 of 10 gives 80.0. This is double division, so 0 of 0 gives NaN
	 * and a positive score over 0 gives Infinity.
	 */
	public double getProficiency(double score,double upto)
	{
		return score/upto*100;
		
	}
	public void goToReview(View v)
	{
		// The ISREVIEW flag is saved, and the four extras this screen received are passed on to
		// Result unchanged.
		SharedPrefHelper.savePref("ISREVIEW", true, context);
		Intent it = new Intent(this,Result.class);
		Bundle extras = new Bundle();
		extras.putString("summary",summary);
		extras.putString("review",review);
		extras.putDouble("prof", prof);
		extras.putInt("click",click);
		it.putExtras(extras);
		startActivity(it);
		finish();
	}
	
	public void exitExam(View v)
	{
		ResetAll.resetAll(this);
		finish();
		Intent it = new Intent(this,Credits.class);
		startActivity(it);
	}
	@Override
	public void onBackPressed()
    {
        super.onBackPressed();
        ResetAll.resetAll(this);
        // Back leaves the report for Main_rdl rather than returning to the finished test.
        Intent it = new Intent(this,Main_rdl.class);
        startActivity(it);
        finish();
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		finish();
	
		
	}
	
	@Override
	public void onPause() {
		// Finishing on pause means the report does not stay on the back stack once another screen
		// covers it.
		super.onPause();

		finish();
		
	}	
    private void chapterControl() {
    	// Reads the length of the chapter the rows are currently in; once chaptersCtrlCount has
    	// counted that many rows, it restarts at 0 for the next chapter.
    	chaptersCount = SharedPrefHelper.loadPref("CHAPTERSLENGTH"+chaptersIndex, 0, context);
		if(chaptersCtrlCount == chaptersCount)
		{
			chaptersCtrlCount = 0;
			chaptersIndex++;
			
			
			chapNum ++;
		}
	}
}
