package com.fentato.eggzammobilenydriving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentato.eggzammobilewadriving.R;
import com.fentato.eggzamobileutils.ResetAll;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Drives the app as a user does. JSONParser loads INPUT.json once per JVM: the first load keeps the
 * preferences that it leaves, and later tests of the same class start from a copy of them.
 */
class ExamRun {

	/**
	 * Set only by the first load; later calls restore the preferences and keep this intent.
	 */
	static Intent openedAfterLoading;
	private static Map<String, ?> loaded;

	/** The preferences that accepting the agreement and loading the exam leave. */
	static SharedPreferences loaded() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Runs on every call, before the first load and before each restore, so the restored copy
		// goes over what it leaves.
		ResetAll.resetAll(RuntimeEnvironment.getApplication());
		if (loaded == null) {
			// AsyncTask work then runs inline, so loading has finished before the next started
			// activity is read.
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			EULA_rdl eula = Robolectric.buildActivity(EULA_rdl.class).setup().get();
			button(eula, "OK").performClick();
			Activity loading = open(eula);
			openedAfterLoading = shadowOf(loading).getNextStartedActivity();
			// A copy, so preferences that a test changes later leave the snapshot as loaded.
			loaded = new HashMap<>(prefs.getAll());
		} else {
			SharedPreferences.Editor edit = prefs.edit();
			for (Map.Entry<String, ?> e : loaded.entrySet()) {
				Object v = e.getValue();
				// Integer, Long and Boolean keep their type; every other value is put back as a
				// String.
				if (v instanceof Integer) edit.putInt(e.getKey(), (Integer) v);
				else if (v instanceof Long) edit.putLong(e.getKey(), (Long) v);
				else if (v instanceof Boolean) edit.putBoolean(e.getKey(), (Boolean) v);
				else edit.putString(e.getKey(), (String) v);
			}
			// Written synchronously so the caller reads the restored values at once.
			edit.commit();
		}
		return prefs;
	}

	/** Creates and shows the activity that from started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Activity from) {
		// Each call takes the intent off the queue; a second call returns the one started after
		// it, or null.
		Intent it = shadowOf(from).getNextStartedActivity();
		// The intent goes with it so the new activity sees its extras.
		return Robolectric.buildActivity((Class<T>) classOf(it), it).setup().get();
	}

	/** The activity class that from started last, or null. */
	static Class<?> opened(Activity from) {
		Intent it = shadowOf(from).getNextStartedActivity();
		return it == null ? null : classOf(it);
	}

	private static Class<?> classOf(Intent it) {
		try {
			return Class.forName(it.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// A started class that does not load fails the test.
			throw new AssertionError(e);
		}
	}

	static Button button(Activity activity, String text) {
		return (Button) find(activity.getWindow().getDecorView(), text);
	}

	/**
	 * Depth first: the first matching button in child order wins.
	 */
	private static View find(View view, String text) {
		// contentEquals compares with any CharSequence, so styled button text still matches.
		if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The chapter header, such as "C1: Question 1 of 3". */
	static String header(TransNew exam) {
		return ((TextView) exam.findViewById(R.id.questNo)).getText().toString();
	}

	/**
	 * What the question area shows now. Robolectric's ViewAnimator keeps its own displayed index, so
	 * the text that TextSwitcher.setText writes stays in the switcher's next view.
	 */
	static String shown() {
		return ((TextView) TransNew.ts.getNextView()).getText().toString();
	}

	static void choose(TransNew exam, String choice) {
		button(exam, choice).performClick();
	}

	/** Types into the fill-in field without submitting. */
	static void type(TransNew exam, String answer) {
		// The EditText must be the first child of fillText.
		ViewGroup fillText = (ViewGroup) exam.findViewById(R.id.fillText);
		((EditText) fillText.getChildAt(0)).setText(answer);
	}

	static void fillIn(TransNew exam, String answer) {
		type(exam, answer);
		button(exam, "Submit").performClick();
	}

	static void skip(TransNew exam) {
		button(exam, "SKIP").performClick();
	}

	static void next(TransNew exam) {
		button(exam, "Got It, Next Question").performClick();
	}

	/** Picks a row of a new chapter list and returns the exam that it opens. */
	static TransNew pick(int chapter) {
		ChapterList list = Robolectric.buildActivity(ChapterList.class).setup().get();
		((ListView) list.findViewById(R.id.list)).performItemClick(null, chapter, chapter);
		return open(list);
	}

	/** Taps Begin in a new chapter list and returns the exam that it opens. */
	static TransNew begin() {
		ChapterList list = Robolectric.buildActivity(ChapterList.class).setup().get();
		button(list, "Begin").performClick();
		return open(list);
	}

	/** Taps a button of the chapter-end dialog. */
	static void chapterEnd(String choice) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Any choice not starting with Continue taps the negative button.
		int which = choice.startsWith("Continue") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE;
		dialog.getButton(which).performClick();
		// Runs the work the click posted before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chapter 1 from Begin: a right choice, a skip, a wrong choice, then the results. */
	static Result firstChapterResults() {
		loaded();
		TransNew exam = begin();
		choose(exam, "Stop fully");
		next(exam);
		skip(exam);
		choose(exam, "Speed limit");
		next(exam);
		chapterEnd("End Exam & Show Results");
		return open(exam);
	}
}
