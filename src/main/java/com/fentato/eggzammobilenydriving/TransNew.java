/*
 * Runs a timed quiz screen that steps through stored questions one chapter at a time. Question
 * text, answers, choices, explanations and chapter data are all read from SharedPreferences
 * through keys built from counters: transCount for the question, buttonChoicesCount for the choice
 * row and chaptersIndex for the chapter. onCreate loads those counters, shows the header and
 * question, builds the answer controls and starts the chronometer. Every button shares one click
 * handler that grades the answer and stores RESULT and YOURANSWER under the click index. That
 * handler then shows feedback or advances, and chapterControl chooses between the chapter-end
 * dialog and the Result screen.
 */
package com.fentato.eggzammobilenydriving;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.fentato.eggzammobilewadriving.R;
import com.fentato.eggzamobileutils.DensityPixel;
import com.fentato.eggzamobileutils.ResetAll;
import com.fentato.eggzamobileutils.SharedPrefHelper;
import com.fentato.eggzamobileutils.UIHelper;

public class TransNew extends Activity implements ViewFactory
{

	/**
	 * Kept so the dialog listeners and inner click handlers can start activities and finish this
	 * screen.
	 */
	TransNew activity = this;
	boolean isWrong = false;
	Handler handler = new Handler();

	// textview for display timer
	Chronometer mChronometer;

	// variables
	static View menu;
	/**
	 * Static, so the question text view can be reached from outside this instance; onDestroy
	 * clears it together with context and btn.
	 */
	public static TextSwitcher ts;
	/**
	 * Set by alertMe while the chapter-end dialog is waiting for a choice; the click handler reads
	 * it to hold back building the next question.
	 */
	public static boolean alerted = false;
	static boolean menuOut = false;
	static Button[] btn;
	public static Context context;

	public static String questNo = "";
	public static String answer;
	public static String ansIs = "";
	public static String quest;
	public static String description;
	public static String questions;
	public static String chosen;
	public static String idc = "";
	public static String chapter;
	public static String transaction = "";

	Button btnNext;
	ImageView egg;
	ImageView eggWrong;
	EditText fill;
	LinearLayout fillText;
	LinearLayout fillBtns;
	public static int modLength = 1;
	/**
	 * Index of the next result row; RESULT and YOURANSWER are saved under it, and onDestroy stores
	 * it as CLICK.
	 */
	public static int click = 0;
	/**
	 * Question number shown next in the header; displayQuestionNo uses it and then increments it.
	 */
	public static int curNo = 1;
	public static int i = 0;
	public static int j = 0;
	/**
	 * Index of the current question in the stored DESCRIPTION, ANSWER, CHOICESCOUNT and
	 * TRANSACTION lists.
	 */
	public static int transCount = 0;
	public static int btnPtr = 0;
	public static int dvb = 0;
	public static int countCorrect = 0;
	public static int countWrong = 0;
	public static boolean next = false;
	/**
	 * Running row in the flat CHOICES list; each question uses as many rows as it has choices.
	 */
	public static int buttonChoicesCount = 0;
	/**
	 * Questions finished in the current chapter; chapterControl compares it with chaptersCount.
	 */
	public static int chaptersCtrlCount = 0;
	public static int chaptersCount = 0;
	public static int chaptersIndex = 0;
	public static int correctCount = 0;
	public static int skipCount = 0;
	public static boolean isMute = false;
	public static String chapterName ="";

	LinearLayout ll;
	View root;

	FrameLayout mainFrame;
	ImageView overlay;

	// slider moving
	int btnWidth;

	static MyHorizontalScrollView scrollView;
	ImageView btnSlide;

	//sound
	Button btnSound;
	SoundPool soundPool;
	int soundId = 0;

	//fillin
	String fillAnswer;
	String number;
	int modL;

	// number of choices of the current question
	int ptr;

	static String selected = null;

	public TransNew()
	{
		// The static context is set at construction, so it always points to the newest instance;
		// onDestroy clears it.
		this.context = this;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.transnew);

		root = LayoutInflater.from(this).inflate(R.layout.transnew, null);
		setContentView(root);

		//load user parameters
		transCount =  SharedPrefHelper.loadPref("SIZEMATTERS", 0, this); 

		//load modLength
		modL = SharedPrefHelper.loadPref("MODLENGTH", 0, context);

		//get intent
		Intent it = this.getIntent();
		// The id extra is stored again under ID by initializeSound.
		idc = it.getStringExtra("id");
		
		//setDensity
		setDensity();

		//initialize sound
		initializeSound();

		//get chapter index
		chaptersIndex = SharedPrefHelper.loadPref("IDNUMBER", 0,
				this);

		// initialize textviews
		mChronometer = (Chronometer) root.findViewById(R.id.chronometer);

		//display question number header
		displayQuestionNo(curNo);

		// initialize text switcher for textview animation
		initializeTextSwitcher();

		i = 0;

		//get the row number in choice arraylist 
		if (ChapterList.fromChapterList == true)
		{
			// Outside the chapter list path, the choice row keeps whatever static value it already
			// holds.
			buttonChoicesCount =  SharedPrefHelper.loadPref("CHOICESPOINTER", 0, context);
		}

		// Must run before createButton, because createButton reads CHOICESCOUNT for the same
		// transCount that getQuestion shows.
		getQuestion();

		//set button next and invisible first
		btnNext = (Button) root.findViewById(R.id.btnNext);

		//set egg 
		egg = (ImageView) root.findViewById(R.id.egg);

		//create button boxes
		createButton();

		//start count
		start();

		frameLayout();
		btnNext.setVisibility(View.GONE);

		// Tapping the correct-answer overlay takes it off the frame.
		overlay.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				mainFrame.removeView(overlay);
			}
		});

	}// end of oncreate

	private void initializeTextSwitcher()
	{
		ts = (TextSwitcher) root.findViewById(R.id.ts);
		// The TextSwitcher uses this factory, not the activity's own makeView, which returns null.
		ts.setFactory(new ViewFactory()
		{

			public View makeView()
			{
				TextView myText = new TextView(TransNew.this);
				myText.setGravity(Gravity.LEFT | Gravity.TOP);
				myText.setTextSize(18);

				// 0x333333 is 3355443; subtracting 16777216 gives -13421773, which as an int is
				// 0xFF333333, an opaque dark grey.
				int colorValue = Integer.parseInt("333333", 16) - 16777216;
				myText.setTextColor(colorValue);

				return myText;
			}
		});

		// Declare the in and out animations and initialize them
		Animation in = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out);

		// set the animation type to textSwitcher
		ts.setOutAnimation(out);
		ts.setInAnimation(in);

		ts.setText(description);

	}

	private void initializeSound()
	{
		//initialize sound
		btnSound = (Button)findViewById(R.id.btnSound);

		soundPool = new SoundPool(
				5,
				AudioManager.STREAM_MUSIC,0);

		// A nonzero soundId is what lets the click handler play the wrong-answer sound.
		soundId = soundPool.load(this, R.raw.crack, 1);

		//save id
		SharedPrefHelper.savePref("ID", idc, getBaseContext());//save

		//load sound backgrounds 
		isMute = SharedPrefHelper.loadPref("SOUND", false, context);

		// The speaker icon reflects the stored SOUND flag, and true means muted.
		if (isMute == false)
		{
			btnSound.setBackgroundResource(R.drawable.speaker);
		}
		else
		{
			btnSound.setBackgroundResource(R.drawable.speaker_off);
		}
	}

	private void setDensity()
	{
		// Converts dp values to pixels for the current screen; the zero widths are paired with
		// weight 1 in the layout params built from them.
		margin = DensityPixel.convertToPixels(root, 20);
		marginTop = DensityPixel.convertToPixels(root, 50);

		buttonWidth = DensityPixel.convertToPixels(root, 0);
		buttonHeight = DensityPixel.convertToPixels(root, 50);

		eggWidth = DensityPixel.convertToPixels(root, 0) ;
		eggHeight = DensityPixel.convertToPixels(root, 300);

		nextWidth = DensityPixel.convertToPixels(root, 0);
		nextHeight = DensityPixel.convertToPixels(root, 50);

		textSize = DensityPixel.convertToPixels(root, 12);
		fillWidth = DensityPixel.convertToPixels(root,300);
	}

	private void frameLayout()
	{

		mainFrame = (FrameLayout) root.findViewById(R.id.MainFrame);

		// The overlay is as tall as eggHeight and sits at the bottom with 20 dp side margins and a
		// 50 dp top margin; the click handler adds it to mainFrame on a correct answer.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)eggHeight);

		overlay = new ImageView(this);
		overlay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.alert));

		p.gravity = Gravity.BOTTOM;

		p.weight = 1;
		p.setMargins((int)margin, (int)marginTop, (int)margin, (int)margin); 

		overlay.setLayoutParams(p);

	}

	private void alertMe()
	{
		btnNext.setVisibility(View.GONE);
		// 1. Instantiate an AlertDialog.Builder with its constructor
		alerted = true;
		// The dialog cannot be dismissed without a choice, so the exam either moves on to the next
		// chapter or ends.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		// set title
		alertDialogBuilder.setTitle("Eggzam");

		// set dialog message
		alertDialogBuilder
		.setMessage(chapterName + " is done")
		.setCancelable(false)
		.setPositiveButton("Continue to Next Chapter",new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				alerted = false;
				// if this button is clicked, proceed
				ll.removeAllViews();
				// chapterControl has already moved chaptersIndex forward and set curNo to 1, so
				// this header shows question 1 of the next chapter.
				displayQuestionNo(curNo);
				getQuestion();
				createButton();
				chaptersCtrlCount = 0;

				if (overlay.getVisibility() == View.VISIBLE)
				{
					mainFrame.removeView(overlay); 
				}
			}// end of onclick
		})// end ok button
		.setNegativeButton("End Exam & Show Results",new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				saveElapsedTime();
				//show results
				Intent it = new Intent(activity, Result.class);
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
				activity.finish();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	@Override
	public View makeView()
	{
		return null;
	}

	// start the count
	public void start()
	{
		mChronometer.start();
	}//end of start method

	// stop the count
	public void stop()
	{
		mChronometer.stop();

	}//end of stop method

	// reset count
	public void reset()
	{
		mChronometer.setBase(SystemClock.elapsedRealtime());
	}

	//save elapsed time
	private void saveElapsedTime()
	{
		// Seconds since the chronometer base; for example 95000 ms elapsed saves 95.
		long time = (SystemClock.elapsedRealtime() - mChronometer.getBase()) / 1000;
		SharedPrefHelper.savePref("TIME", time, activity);
	}//end of save elapsed time

	private void displayQuestionNo(int num)
	{
		// For chaptersIndex 1, num 3 and a stored length of 10, the header reads "C2: Question 3
		// of 10".
		int chapterNum = chaptersIndex + 1;
		chapterName = SharedPrefHelper.loadPref("CHAPTERS"
				+ chaptersIndex, "Something Wrong", context);
		chaptersCount = SharedPrefHelper.loadPref(
				"CHAPTERSLENGTH" + chaptersIndex, 0, context);

		questNo = "C" + chapterNum + ": Question " + num + " of "
				+ chaptersCount;
		UIHelper.displayText(root, R.id.questNo, questNo);

		// Each call advances the counter, so the caller passes curNo and the next call shows the
		// following number.
		curNo++;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		this.finish();

		// Stores how many result rows were written, so the results screen can read RESULT0 up to
		// this count.
		SharedPrefHelper.savePref("CLICK", click, context); //row number of results

		soundPool.release();
		// the statics hold this screen and its views only while it lives
		if (context == this)
		{
			context = null;
			ts = null;
			btn = null;
		}
	}//end of onDestroy

	@Override
	public void onPause()
	{
		super.onPause();
	}//end of onPause

	//get question
	private void getQuestion()
	{
		Log.v("EM", "called getquestion");

		description = SharedPrefHelper.loadPref("DESCRIPTION" + transCount,
				"null", context);
		answer = SharedPrefHelper.loadPref("ANSWER" + transCount, "", context);

		//check if fill in or button,0=fill in
		int fillInChecker = SharedPrefHelper.loadPref("CHOICESCOUNT" + transCount, 0, context);

		if (fillInChecker == 0)
		{
			// Blanks out every occurrence of the answer; for "Stop at red light" with answer "red"
			// it shows "Stop at _____ light".
			String fillInQuestion = description.replace(answer, "_____");
			ts.setText(fillInQuestion);
		}
		else
		{
			ts.setText(description);
		}

	}

	private void nextQuestion()
	{
		// Uses the explanation of the question just answered, because transCount only advances
		// when the next button is pressed.
		transaction = SharedPrefHelper.loadPref("TRANSACTION" + transCount,
				"SOMETHING IS WRONG", context);

		// isWrong was set by the grading steps in the click handler just before this call.
		if (isWrong == true)
		{
			ts.setText("Sorry. " + transaction);

		}
		else
		{
			ts.setText("You're right. " + transaction);
		}

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams((int) buttonWidth,
						(int) buttonHeight));
		p.weight = 1;

		// A new button added to ll, separate from the btnNext field found in onCreate; it calls
		// the shared handler with the text "next".
		Button btnNext = new Button(this);
		btnNext.setLayoutParams(new ViewGroup.LayoutParams((int) nextWidth,
				(int) nextHeight));
		btnNext.setLayoutParams(p);
		btnNext.setText("Got It, Next Question");

		int colorValue = Color.WHITE;

		// setting the button
		btnNext.setTextColor(colorValue);
		btnNext.setTextSize((int) textSize);
		btnNext.setTypeface(null, Typeface.BOLD);
		btnNext.setBackgroundResource(R.drawable.main_button);

		ll.addView(btnNext);

		btnNext.setOnClickListener(getOnClickDoSomething(btnNext, "next",
				"null"));

	}

	//float
	float margin;
	float marginTop;

	float buttonWidth;
	float buttonHeight;

	float eggWidth;
	float eggHeight;

	float nextWidth;
	float nextHeight;

	float textSize;
	float fillWidth;

	private void createButton()
	{
		// Hides the wrong-answer egg before the controls of a new question are built.
		egg.setVisibility(View.GONE);

		// getting the layout area
		ll = (LinearLayout) root.findViewById(R.id.dynamic);

		//getting the layout for fill in 
		fillText = (LinearLayout) root.findViewById(R.id.fillText);
		fillBtns = (LinearLayout) root.findViewById(R.id.fillBtns);

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams((int) buttonWidth,
						(int) buttonHeight));
		p.weight = 1;

		// create layout programmatically

		ptr = SharedPrefHelper.loadPref("CHOICESCOUNT" + transCount, 0, context);

		btn = new Button[ptr];
		String choices = null;

		//text color
		int colorValue = Color.WHITE;

		// Reads consecutive CHOICES rows; a question with 3 choices that starts at row 6 reads
		// rows 6, 7 and 8 and leaves the counter at 9.
		for (btnPtr = 0; btnPtr < btn.length; btnPtr++)
		{
			choices = SharedPrefHelper.loadPref("CHOICES"
					+ buttonChoicesCount, "", context);

			//create button programatically
			btn[btnPtr] = new Button(this);
			btn[btnPtr].setLayoutParams(p);
			btn[btnPtr].setText(choices);
			// Ids run from 0 to ptr - 1 within the current question.
			btn[btnPtr].setId(btnPtr);
			btn[btnPtr].setTextColor(colorValue);
			btn[btnPtr].setTextSize((int) textSize);
			btn[btnPtr].setTypeface(null, Typeface.BOLD);
			btn[btnPtr].setBackgroundResource(R.drawable.button);
			ll.addView(btn[btnPtr]);

			btn[btnPtr].setOnClickListener(getOnClickDoSomething(btn[btnPtr],
					"button", choices));

			buttonChoicesCount++;
		}

		//fill in 
		if (ptr == 0)
		{
			// Keeps the keyboard closed until the field is tapped.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			//create text
			fill = new EditText(this);	
			fill.setBackgroundResource(R.drawable.bg_text);
			fill.setLayoutParams(p);
			fill.setHint("Your Answer");
			fill.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			fill.setTextSize((int) textSize);
			fill.setTypeface(null, Typeface.BOLD);
			fill.setTextColor(Color.BLACK);
			fillText.addView(fill);

			//create submit button
			Button submit = new Button(this);
			submit.setLayoutParams(p);
			submit.setText("Submit");
			submit.setTextColor(colorValue);
			submit.setTextSize((int) textSize);
			submit.setTypeface(null, Typeface.BOLD);
			submit.setBackgroundResource(R.drawable.button);

			// "NO ANSWER" is the choice text passed for a fill-in submit, so the choice comparison
			// in the handler falls through to the typed text.
			submit.setOnClickListener(getOnClickDoSomething(submit,
					"button", "NO ANSWER"));

			//create skip button
			Button btnskip = new Button(this);
			btnskip.setLayoutParams(p);
			btnskip.setText("SKIP");
			btnskip.setTextColor(colorValue);
			btnskip.setTextSize((int) textSize);
			btnskip.setTypeface(null, Typeface.BOLD);
			btnskip.setBackgroundResource(R.drawable.button);

			btnskip.setOnClickListener(getOnClickDoSomething(btnskip, "skip", "null"));

			//add views
			fillBtns.addView(submit);
			fillBtns.addView(btnskip);
		}
		else
		{
			// a choice question has no fill-in field, so grading compares the pressed choice
			fill = null;

			//create skip button
			Button btnskip = new Button(this);
			btnskip.setLayoutParams(p);
			btnskip.setText("SKIP");
			btnskip.setTextColor(colorValue);
			btnskip.setTextSize((int) textSize);
			btnskip.setTypeface(null, Typeface.BOLD);
			btnskip.setBackgroundResource(R.drawable.button);

			//add skip button
			ll.addView(btnskip);
			btnskip.setOnClickListener(getOnClickDoSomething(btnskip, "skip", "null"));
		}

	}

	// click handler for the choice, submit, skip and next buttons
	View.OnClickListener getOnClickDoSomething(final Button button,
			final String text, final String choices)
	{
		return new OnClickListener()
		{
			public void onClick(View v)
			{

				// Reloaded on each click, since transCount may have moved since the button was
				// built.
				answer = SharedPrefHelper.loadPref("ANSWER" + transCount, "", context);

				// For choice questions fill is null, so the exception is swallowed here and
				// fillAnswer keeps its earlier value.
				try{
					fillAnswer = fill.getText().toString();

					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(fill.getWindowToken(),
							InputMethodManager.RESULT_UNCHANGED_SHOWN);
				}
				catch(Exception e)
				{
					/* Do nothing */
				}


				// Clears every container so the next step can rebuild the controls or show
				// feedback without leftovers.
				ll.removeAllViews();
				fillText.removeAllViews();
				fillBtns.removeAllViews();

				// The next button moves to the following question: it counts one more question for
				// the chapter and lets chapterControl decide whether the chapter has ended.
				if (text.equalsIgnoreCase("next"))
				{
					egg.setVisibility(View.GONE);
					transCount++;
					chaptersCtrlCount++;

					chapterControl();

					// While the chapter dialog is showing, its Continue button rebuilds the
					// controls instead.
					if (alerted == false) // false alerted
					{
						if (chaptersCtrlCount != chaptersCount)
						{
							displayQuestionNo(curNo);
							createButton();
						}
					}

					// Loads the new question's text and answer; on the next path nothing is
					// graded, because its choice text is "null".
					getQuestion();
					mainFrame.removeView(overlay);

				}


				try
				{

					// This try/catch picks the grading path: with a fill-in field the typed text
					// is compared to the answer, and when fill is null the NullPointerException
					// falls through to the catch, which compares the pressed choice instead. A skip
					// leaves the typed text ungraded.
					if(!text.equalsIgnoreCase("skip") && fill.getText().toString().equalsIgnoreCase(answer)){
						isMute = SharedPrefHelper.loadPref("SOUND", false, context);
						correctCount++;

						SharedPrefHelper.savePref("RESULT" + click, "CORRECT", context );

						mainFrame.removeView(overlay); // prevent multiple views
						mainFrame.addView(overlay);
						egg.setVisibility(View.GONE);
						isWrong = false;

						SharedPrefHelper.savePref("YOURANSWER" + click, fillAnswer, context );

						Log.v("EM", "called on try");
					}
				}
				catch(Exception e)
				{

					// Choice path: a match is correct; a mismatch is left to the wrong-answer
					// check below.
					if (answer.equalsIgnoreCase(choices))
					{
						isMute = SharedPrefHelper.loadPref("SOUND", false, context);
						correctCount++;

						SharedPrefHelper.savePref("RESULT" + click, "CORRECT", context );

						mainFrame.removeView(overlay); // prevent multiple views
						mainFrame.addView(overlay);

						egg.setVisibility(View.GONE);
						isWrong = false;

						SharedPrefHelper.savePref("YOURANSWER" + click, choices, context );

						Log.v("EM", "called on catch");
					}

				}


				try
				{
					// The choice checks come before the fill access, so a correct choice or the
					// next button (choice "null") stops early; for a wrong choice the null fill
					// throws, and the catch repeats the test without it.
					if (!answer.equalsIgnoreCase(choices) && !choices.equalsIgnoreCase("null") && !fill.getText().toString().equalsIgnoreCase(answer) && !text.equalsIgnoreCase("skip"))
					{
						if (soundId !=0 && isMute == false) 
						{
							soundPool.play(soundId, 1, 1, 0, 0, 1);
						}	

						//color egg
						SharedPrefHelper.savePref("RESULT" + click, "WRONG", context );
						egg.setVisibility(View.VISIBLE);
						isWrong = true;

						SharedPrefHelper.savePref("YOURANSWER" + click, fillAnswer, context );

						Log.v("EM", "WRONG     " + SharedPrefHelper.loadPref("RESULT" + click, "", context ));

					}
				}

				catch(Exception e)
				{
					// Same wrong-answer test for choice questions, with the typed-text part
					// dropped.
					if (!answer.equalsIgnoreCase(choices) && !choices.equalsIgnoreCase("null") && !text.equalsIgnoreCase("skip"))
					{

						if (soundId !=0 && isMute == false) 
						{
							soundPool.play(soundId, 1, 1, 0, 0, 1);
						}	

						SharedPrefHelper.savePref("RESULT" + click, "WRONG", context );
						egg.setVisibility(View.VISIBLE);
						isWrong = true;

						SharedPrefHelper.savePref("YOURANSWER" + click, choices, context );

						Log.v("EM", "WRONG     " + SharedPrefHelper.loadPref("RESULT" + click, "", context ));

					}

				}

				//next question  
				if (text.equalsIgnoreCase("button"))
				{
					click++;
					nextQuestion();
				}

				// A skip records SKIP, counts toward the chapter and loads the next question at
				// once, with no feedback step.
				if (text.equalsIgnoreCase("skip"))
				{
					SharedPrefHelper.savePref("RESULT" + click, "SKIP", context );
					if (soundId !=0 && isMute == false) 
					{
						soundPool.play(soundId, 1, 1, 0, 0, 1);
					}	

					isWrong = true;
					skipCount++;
					click++;
					chaptersCtrlCount++;
					transCount++;

					chapterControl();

					if (alerted == false) // false alerted
					{
						if (chaptersCtrlCount != chaptersCount)
						{
							getQuestion();
							displayQuestionNo(curNo);
							createButton();
						}
					}
					else // true make to false
					{
						// alertMe has just set the flag; clearing it here leaves the dialog's
						// buttons to drive what comes next.
						alerted = false;
					}

					// The egg is shown after every skip, the same way as after a wrong answer.
					egg.setVisibility(View.VISIBLE);

				}

			}// end of click
		};// end of view.onclick listener
	}

	/**
	 * Ends the chapter once chaptersCtrlCount reaches the stored chapter length; otherwise it does
	 * nothing.
	 */
	private void chapterControl()
	{

		// controlling modulo
		chaptersCount = SharedPrefHelper.loadPref("CHAPTERSLENGTH"
				+ chaptersIndex, 0, context); 

		chapterName = SharedPrefHelper.loadPref("CHAPTERS"
				+ chaptersIndex, "Something Wrong", context);

		if (chaptersCtrlCount == chaptersCount)
		{
			// Opens results when the chapter number reaches modL minus 5; for example modL 8 and
			// chaptersIndex 2 give 3 >= 3.
			if (chaptersIndex + 1 >= modL - 5) 
			{
				alerted = false;
				//show results
				Intent it = new Intent(activity, Result.class);
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
				saveElapsedTime();
				activity.finish();
			}
			else
			{
				// The dialog does not block, so the counter resets below happen before the user
				// presses Continue.
				alertMe();
				chaptersCtrlCount = 0;
				curNo = 1;
				modLength++;
				chaptersIndex++;
			}
		}

	}

	//onclick sound mute or unmute
	public void toggleSound(View view)
	{
		// Flips the stored SOUND flag and its icon, then reads it back into isMute, which the
		// click handler checks before playing the sound.
		if(isMute == false)
		{
			SharedPrefHelper.savePref("SOUND", true, context );
			btnSound.setBackgroundResource(R.drawable.speaker_off);
		}
		else
		{
			SharedPrefHelper.savePref("SOUND", false, context );	
			btnSound.setBackgroundResource(R.drawable.speaker);
		}

		isMute= SharedPrefHelper.loadPref("SOUND", false, context);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		this.finish();
		// Leaving by back returns to the Start_rdl screen and then calls ResetAll.resetAll with
		// this activity.
		Intent it = new Intent(this, Start_rdl.class);
		startActivity(it);
		ResetAll.resetAll(this);
	}


}// end of main activity
