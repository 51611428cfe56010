/*
 * Checks the preferences that loading INPUT.json through the agreement leaves. These are
 * per-question keys indexed across the whole module, per-chapter keys and module text. They also
 * include the choice counts that later screens use to find a chapter's choices.
 */
package com.fentato.eggzammobilenydriving;

import static com.fentato.eggzammobilenydriving.ExamRun.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FetchResources and JSONParser loading assets/INPUT.json into the preferences. */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

	@Test
	public void loadingStoresTheExamThenOpensTheStartScreen() {
		SharedPreferences prefs = loaded();
		assertEquals(Start_rdl.class.getName(), ExamRun.openedAfterLoading.getComponent().getClassName());
		// Eight questions: three in chapter 0, two in chapter 1 and three in chapter 2, so index 3
		// is the first question of chapter 1.
		assertEquals(8, prefs.getInt("MODLENGTH", 0));
		assertEquals("Right of Way", prefs.getString("CHAPTERS1", null));
		assertEquals(2, prefs.getInt("CHAPTERSLENGTH1", 0));
		assertEquals("Four-way stop", prefs.getString("QUESTIONNUM3", null));
		// ANSWER holds the expected fill-in text in lower case, while ExamTest's typed Right is
		// still graded correct.
		assertEquals("right", prefs.getString("ANSWER3", null));
		assertEquals("At a four-way stop, when two cars arrive at the same time, yield to the car on your right.",
				prefs.getString("DESCRIPTION3", null));
		assertEquals("Drivers must yield to pedestrians in a crosswalk, marked or not.", prefs.getString("TRANSACTION4", null));
		assertEquals("rdl_mod_name:Driving Test\n", prefs.getString("MODULENAME", null));
		assertTrue(prefs.getString("OTHERDESCRIPTION", "").startsWith("Practice questions on the rules of the road"));
		assertTrue(prefs.getBoolean("ISGET", false));
	}

	@Test
	public void parserCountsChoicesPerQuestionAsRunningTotalsPerChapter() {
		SharedPreferences prefs = loaded();
		// Fill-in questions have no choices and count 0.
		int[] choices = {3, 0, 3, 0, 3, 3, 0, 3};
		for (int q = 0; q < choices.length; q++) {
			assertEquals("CHOICESCOUNT" + q, choices[q], prefs.getInt("CHOICESCOUNT" + q, -1));
		}
		// choices of question 4 (the pedestrian) follow the 6 of chapter 1 and the none of question 3
		assertEquals("Stop", prefs.getString("CHOICES6", null));
		// Running totals: 3+0+3 = 6 for chapter 0, 6+0+3 = 9 after chapter 1, 9+3+0+3 = 15 after
		// chapter 2.
		assertEquals(6, prefs.getInt("CHAPTERCHOICESCOUNT0", -1));
		assertEquals(9, prefs.getInt("CHAPTERCHOICESCOUNT1", -1));
		assertEquals(15, prefs.getInt("CHAPTERCHOICESCOUNT2", -1));
		assertEquals(8, prefs.getInt("SIZE", 0));
	}
}
