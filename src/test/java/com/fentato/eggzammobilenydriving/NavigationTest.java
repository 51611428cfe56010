/*
 * Checks, after loading, that the main screen shows the stored module description and fragment
 * text and opens the exam and the chapter list. It also checks that the chapter list labels each
 * row and opens the exam at the picked chapter, with that chapter's question and choice offsets
 * stored.
 */
package com.fentato.eggzammobilenydriving;

import static com.fentato.eggzammobilenydriving.ExamRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.fentato.eggzammobilewadriving.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen and the chapter list, after the exam has loaded. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void mainScreenShowsTheModuleAndOpensTheExamAndTheChapters() {
		SharedPreferences prefs = loaded();
		Main_rdl main = Robolectric.buildActivity(Main_rdl.class).setup().get();
		assertEquals(prefs.getString("OTHERDESCRIPTION", null), ((TextView) main.findViewById(R.id.tv2)).getText().toString());
		assertEquals(main.getString(R.string.fragment1), ((TextView) main.findViewById(R.id.tv1)).getText().toString());

		button(main, "Start Exam").performClick();
		assertEquals(TransNew.class, opened(main));
		button(main, "Chapters").performClick();
		assertEquals(ChapterList.class, opened(main));
	}

	@Test
	public void chapterListStartsThePickedChapterOrBeginsAtTheFirst() {
		loaded();
		ChapterList list = Robolectric.buildActivity(ChapterList.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list);
		// Each row is the chapter name, two spaces and its question count in parentheses.
		assertEquals(3, rows.getCount());
		assertEquals("Signs and Signals  (3)", rows.getItemAtPosition(0));
		assertEquals("Right of Way  (2)", rows.getItemAtPosition(1));
		assertEquals("Speed and Parking  (3)", rows.getItemAtPosition(2));

		TransNew exam = pick(1);
		// Row 1 opens as C2 because headers count chapters from 1 while rows count from 0.
		assertEquals("C2: Question 1 of 2", header(exam));
		assertEquals("At a four-way stop, when two cars arrive at the same time, yield to the car on your _____.", shown());

		// begin() builds a new chapter list, so this exam starts at the first chapter whatever was
		// picked above.
		exam = begin();
		assertEquals("C1: Question 1 of 3", header(exam));
		assertEquals("What must you do at a red eight-sided STOP sign?", shown());
	}

	@Test
	public void pickedChapterStartsAtItsQuestionsAndChoices() {
		SharedPreferences prefs = loaded();
		TransNew exam = pick(2);
		// Chapter 2 starts after 3+2 = 5 questions and after 9 choices, the running total
		// CHAPTERCHOICESCOUNT1 that LoadingTest checks.
		assertEquals(5, prefs.getInt("SIZEMATTERS", -1));
		assertEquals(9, prefs.getInt("CHOICESPOINTER", -1));
		assertEquals("C3: Question 1 of 3", header(exam));
		assertNotNull(button(exam, "100 feet"));

		// the first chapter has no chapter before it: its choices start at 0
		exam = pick(0);
		assertEquals(0, prefs.getInt("SIZEMATTERS", -1));
		assertEquals(0, prefs.getInt("CHOICESPOINTER", -1));
		assertNotNull(button(exam, "Stop fully"));
	}
}
