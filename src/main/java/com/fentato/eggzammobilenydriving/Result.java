/*
 * Shows the end-of-exam results screen: onCreate reads the answered and correct counts from
 * TransNew, turns them into a proficiency percentage and loads the elapsed time from shared
 * preferences. When the ISREVIEW preference is set, the summary, proficiency, review text and
 * click count come from the intent extras instead. printReport then adds a block of views per
 * question to the layout's LinearLayout and builds the summary text, which displayAll shows. The
 * results sit in public static fields, so they outlast this activity instance, and
 * viewDetailedReport passes them to DetailedReport as extras.
 */
package com.fentato.eggzammobilenydriving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentato.eggzammobilewadriving.R;
import com.fentato.eggzamobileutils.ResetAll;
import com.fentato.eggzamobileutils.SharedPrefHelper;
import com.fentato.eggzamobileutils.UIHelper;

public class Result extends Activity {

    /**
     * Used as the Context for the layouts that printReport creates.
     */
    Result r = this;
    Context context = this;
    public static String comment;
    public static String test = "Question" + '\n';
    public static String ans = "Answer" + '\n';
    public static String result = "Result" + '\n';
    public static String chapter = "Chapter"+'\n';
    public static String module = " ";
    String[] quest;
    String[] answer;
    public static String summary = "";
    public static String score = "";
    public static String review = "";
    public static String questionnum = "";
    public static String transaction = "";
    public static String description = "";
    TextView question;
    TextView trans;
    LinearLayout ll;
    public static int correctCount = 0;
    public static int wrongCount = 0;
    public static int questionCount = 0;
    public static int skippedCount = 0;


    public static long time = 0;
    public static double prof = 0.00;

    public static int click = 1;
    public static int i = 0;

    public static int chosenChapter = 0;

    public static double cCount = 0.00;
    public static boolean isReview = false;

    private void displayAll() {
        UIHelper.displayText(this, R.id.summary, summary);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.results);

        // Taken from TransNew first; in review mode the intent extras below overwrite click and
        // prof.
        click = TransNew.click;
        cCount = TransNew.correctCount;
        prof = getProficiency(cCount, click);
        // Stays 0 when TIME was never saved.
        time = SharedPrefHelper.loadPref("TIME", 0L, this);
        module = getString(R.string.app_name);

        // use sharedPref to load isReview, if true load other fields
        isReview = SharedPrefHelper.loadPref("ISREVIEW", false, context);
        if(isReview){
            Bundle extras = getIntent().getExtras();
            summary = extras.getString("summary");
            prof = extras.getDouble("prof");
            review = extras.getString("review");
            click = extras.getInt("click");
        }

        // printReport builds the summary string outside review mode, so it must run before
        // displayAll shows it.
        printReport(context);
        displayAll();
    }

    public void printReport(Context context) {
        ll = (LinearLayout) findViewById(R.id.ll);

        // SIZEMATTERS gives the first preference key suffix, which rises by one per question; a
        // start of 5 with three questions reads suffixes 5, 6 and 7.
        chosenChapter = SharedPrefHelper.loadPref("SIZEMATTERS",0,context);
        // One block per answered question, counted by TransNew.click rather than the click field,
        // so review mode does not change the number of rows.
        for (int i = 0; i < TransNew.click; i++) {
            LinearLayout r1 = new LinearLayout(r);
            r1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // load questionnum, description, and transaction from shared pref depending on chosenChapter
            questionnum = SharedPrefHelper.loadPref("QUESTIONNUM"+chosenChapter,"null",context);
            Log.v("EM", questionnum);
            description = SharedPrefHelper.loadPref("DESCRIPTION"+chosenChapter, "null", context);
            transaction = SharedPrefHelper.loadPref("TRANSACTION"+chosenChapter, "Something Wrong.", context);

            // Runs exactly once per question: the question line with a 1-pixel rule, then the
            // transaction text on a light background with a 2-pixel rule.
            for (int k = 0; k < 1; k++) {
                LinearLayout div = new LinearLayout(r);
                div.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                div.setBackgroundColor(Color.parseColor("#CCCCCC"));
                question = new TextView(this);
                // Every question's views get the same ids 120 and 130.
                question.setId(120);
                question.setText(questionnum + ",  " + description);
                question.setTextColor(Color.BLACK);
                question.setPadding(20, 15, 20, 15);
                ll.addView(question);
                ll.addView(div);

                LinearLayout div2 = new LinearLayout(r);
                div2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
                div2.setBackgroundColor(Color.parseColor("#CCCCCC"));
                trans = new TextView(this);
                trans.setId(130);

                trans.setText(transaction);
                trans.setTextColor(Color.BLACK);
                trans.setPadding(20, 15, 20, 15);
                trans.setBackgroundColor(Color.parseColor("#EFEFEF"));
                ll.addView(trans);
                ll.addView(div2);

            }
            ImageView divSep = new ImageView(this);
            // Height 0, so this separator is added but takes no vertical space.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            divSep.setLayoutParams(params2);
            divSep.setBackgroundColor(Color.parseColor("#EEEEEE"));
            ll.addView(divSep);

            chosenChapter++;
        }
        // Example: 7 correct of 10 with 1 skipped and 95 seconds gives "7/10 correctly", "1/10
        // questions", "95 sec." and "70.0%".
        // In review mode the summary came with the intent and is kept.
        if (!isReview) {
            summary = module + "\nYou answered " + TransNew.correctCount + "/" + TransNew.click + " correctly\n" + "You skipped " + TransNew.skipCount + "/" + TransNew.click + " questions." + "\n\nElapsed time: " + time + " sec." + "\nProficiency: " + prof + "%";
        }
        // Built from this class's own static counters and comment, not from TransNew.
        score = "Your score is " + correctCount + "/" + questionCount + "\n"+comment;
    }

    /**
     * Sends the four values that onCreate reads back in review mode, then closes this screen.
     */
    public void viewDetailedReport(View v) {
        Intent i = new Intent(this, DetailedReport.class);
        Bundle bundle = new Bundle();
        bundle.putString("summary",Result.summary);
        bundle.putDouble("prof",Result.prof);
        bundle.putString("review",Result.review);
        bundle.putInt("click",Result.click);
        i.putExtras(bundle);
        startActivity(i);

        finish();
    }

    public double getProficiency(double score, double upto) {
        // The division is on doubles, so an upto of 0 gives NaN for a zero score or Infinity
        // otherwise instead of throwing.
        return (score / upto) * 100;
    }

    /**
     * Opens the chapter list, clears exam state through ResetAll, then closes this screen.
     */
    public void tryAgain(View v) {
        Intent i = new Intent(this, ChapterList.class);
        startActivity(i);
        ResetAll.resetAll(this);
        finish();
    }

    public void doneExam(View view) {
        // State is cleared and this screen finished before the credits screen is started.
        ResetAll.resetAll(this);
        finish();
        Intent i = new Intent(this,Credits.class);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; the lines after it still start the main
        // screen and reset state.
        super.onBackPressed();
        Intent i = new Intent(this,Main_rdl.class);
        startActivity(i);
        ResetAll.resetAll(this);
        finish();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause means any move away from this screen closes it, so returning requires
        // starting it again.
        finish();
    }


}
