/*
 * Robolectric tests that play through the exam screen with the ExamRun helpers, each starting from
 * the preferences the loaded exam leaves. They check the shown feedback, chapter headers, the
 * chapter-end dialog, the sound toggle and the RESULT and YOURANSWER entries stored per answer.
 */
package com.fentato.eggzammobilenydriving;

import static com.fentato.eggzammobilenydriving.ExamRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;

import com.fentato.eggzammobilewadriving.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Answering the questions of the exam, screen TransNew. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

	@Test
	public void examGradesAnswersAndEndsChaptersUntilTheResults() {
		SharedPreferences prefs = loaded();
		// Row 1 opens the second chapter, so RESULT0 below belongs to its first question: results
		// are indexed by position in the run, not by question number.
		TransNew exam = pick(1);

		fillIn(exam, "Right");
		assertTrue(shown().startsWith("You're right. The driver who arrives first"));
		assertNotNull(exam.overlay.getParent());
		next(exam);
		assertEquals("C2: Question 2 of 2", header(exam));
		choose(exam, "Go around");
		// A wrong choice shows Sorry with the explanation, shows the egg view and plays the crack
		// sound.
		assertEquals("Sorry. Drivers must yield to pedestrians in a crosswalk, marked or not.", shown());
		assertEquals(View.VISIBLE, exam.egg.getVisibility());
		assertTrue(shadowOf(exam.soundPool).wasResourcePlayed(R.raw.crack));
		next(exam);
		assertEquals("Right of Way is done", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		chapterEnd("Continue to Next Chapter");

		assertEquals("C3: Question 1 of 3", header(exam));
		choose(exam, "100 feet");
		next(exam);
		// Text typed but then skipped is not stored: YOURANSWER3 stays null.
		type(exam, "15");
		skip(exam);
		assertEquals("C3: Question 3 of 3", header(exam));
		skip(exam);
		// Skipping the last question of the last chapter goes straight to Result, with no
		// chapter-end dialog.
		assertEquals(Result.class, opened(exam));

		String[] results = {"CORRECT", "WRONG", "CORRECT", "SKIP", "SKIP"};
		String[] answers = {"Right", "Go around", "100 feet", null, null};
		for (int i = 0; i < results.length; i++) {
			assertEquals(results[i], prefs.getString("RESULT" + i, null));
			assertEquals(answers[i], prefs.getString("YOURANSWER" + i, null));
		}
		// Five questions were answered or skipped: two right, two skipped, and the wrong Go
		// around.
		assertEquals(5, TransNew.click);
		assertEquals(2, TransNew.correctCount);
		assertEquals(2, TransNew.skipCount);
	}

	@Test
	public void soundToggleMutesAndUnmutes() {
		// SOUND true means muted: the speaker_off icon shows and a choice plays no crack.
		SharedPreferences prefs = loaded();
		Main_rdl main = Robolectric.buildActivity(Main_rdl.class).setup().get();
		button(main, "Start Exam").performClick();
		TransNew exam = open(main);
		View sound = exam.findViewById(R.id.btnSound);

		sound.performClick();
		assertTrue(prefs.getBoolean("SOUND", false));
		assertEquals(R.drawable.speaker_off, shadowOf(sound.getBackground()).getCreatedFromResId());
		choose(exam, "Sound horn");
		assertFalse(shadowOf(exam.soundPool).wasResourcePlayed(R.raw.crack));

		sound.performClick();
		assertFalse(prefs.getBoolean("SOUND", true));
		assertEquals(R.drawable.speaker, shadowOf(sound.getBackground()).getCreatedFromResId());
	}

	@Test
	public void wrongFillInKeepsWhatWasTypedAndARightChoiceAfterItIsCounted() {
		SharedPreferences prefs = loaded();
		TransNew exam = begin();
		skip(exam);
		// Index 1 is the fill-in question after the skipped first one, and the wrong answer is
		// stored exactly as typed.
		fillIn(exam, "Yield");
		assertEquals("WRONG", prefs.getString("RESULT1", null));
		assertEquals("Yield", prefs.getString("YOURANSWER1", null));
		next(exam);

		choose(exam, "A warning");
		assertTrue(shown().startsWith("You're right."));
		assertEquals("CORRECT", prefs.getString("RESULT2", null));
		assertEquals("A warning", prefs.getString("YOURANSWER2", null));
		assertEquals(1, TransNew.correctCount);
	}
}
