/*
 * Finishes a run with the ExamRun helpers, then checks the Result screen's question rows and
 * summary. It also checks the DetailedReport table, with one mark per answer, and the moves
 * between report, review and credits.
 */
package com.fentato.eggzammobilenydriving;

import static com.fentato.eggzammobilenydriving.ExamRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.fentato.eggzammobilewadriving.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The results and the detailed report of a finished run. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	@Test
	public void resultsListEachQuestionWithItsExplanationAndTheSummary() {
		Result result = firstChapterResults();
		List<String> rows = texts((ViewGroup) result.findViewById(R.id.ll));
		// Three questions give six text rows, each question line followed by its explanation, so
		// row 3 is the explanation of question 2.
		assertEquals(6, rows.size());
		assertEquals("Stop sign,  What must you do at a red eight-sided STOP sign?", rows.get(0));
		assertEquals("Treat a flashing red light as a STOP sign: stop fully, yield, then go on when it is safe.", rows.get(3));
		assertEquals("Yellow diamond sign,  What does a yellow diamond-shaped sign show?", rows.get(4));
		String summary = ((TextView) result.findViewById(R.id.summary)).getText().toString();
		// Elapsed time varies from run to run, so only the text around it is compared.
		assertTrue(summary, summary.startsWith("Eggzam Mobile Driving\nYou answered 1/3 correctly\nYou skipped 1/3 questions.\n\nElapsed time: "));
		// One right out of three gives 33.33333333333333%, a double printed at full precision.
		assertTrue(summary, summary.endsWith(" sec.\nProficiency: 33.33333333333333%"));
	}

	@Test
	public void detailedReportMarksEachAnswerAndLeadsToReviewAndCredits() {
		Result result = firstChapterResults();
		button(result, "Detailed Report").performClick();
		DetailedReport report = open(result);
		// Right, skipped and wrong answers get the smallegg, skip and smalleggcracked drawables,
		// and a skip shows SKIP as its answer.
		assertReport(report, "C1:Stop sign/Stop fully/" + R.drawable.smallegg,
				"C1:Flashing red light/SKIP/" + R.drawable.skip,
				"C1:Yellow diamond sign/Speed limit/" + R.drawable.smalleggcracked);

		button(report, "Review").performClick();
		Result review = open(report);
		// Review reopens Result with the same summary, and its report repeats the same rows.
		assertEquals(result.summary, ((TextView) review.findViewById(R.id.summary)).getText().toString());
		button(review, "Detailed Report").performClick();
		report = open(review);
		assertReport(report, "C1:Stop sign/Stop fully/" + R.drawable.smallegg,
				"C1:Flashing red light/SKIP/" + R.drawable.skip,
				"C1:Yellow diamond sign/Speed limit/" + R.drawable.smalleggcracked);
		button(report, "Exit").performClick();
		assertEquals(Credits.class, opened(report));
	}

	@Test
	public void reportOfARunStartedAtChapterTwoNamesItsQuestions() {
		loaded();
		TransNew exam = pick(1);
		fillIn(exam, "left");
		next(exam);
		choose(exam, "Stop");
		next(exam);
		chapterEnd("End Exam & Show Results");
		Result result = open(exam);
		button(result, "Detailed Report").performClick();
		// Rows keep their own chapter prefix, C2, even though the run started there; left counts
		// as wrong because the stored answer is right.
		assertReport(open(result), "C2:Four-way stop/left/" + R.drawable.smalleggcracked,
				"C2:Pedestrian in crosswalk/Stop/" + R.drawable.smallegg);
	}

	/** Each row of the report as question/answer/mark drawable. */
	private static void assertReport(DetailedReport report, String... expected) {
		// Only TableRow children count, so any other child of the table is passed over. Each row
		// gives its name, its answer and the resource id its mark was created from.
		List<String> rows = new ArrayList<>();
		ViewGroup table = (ViewGroup) report.findViewById(R.id.main_table);
		for (int i = 0; i < table.getChildCount(); i++) {
			if (table.getChildAt(i) instanceof TableRow) {
				TableRow row = (TableRow) table.getChildAt(i);
				ImageView mark = (ImageView) row.getChildAt(2);
				rows.add(((TextView) row.getChildAt(0)).getText() + "/" + ((TextView) row.getChildAt(1)).getText()
						+ "/" + shadowOf(mark.getDrawable()).getCreatedFromResId());
			}
		}
		assertEquals(java.util.Arrays.asList(expected), rows);
	}

	/**
	 * Collects only the direct TextView children, in order, without descending into nested groups.
	 */
	private static List<String> texts(ViewGroup group) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof TextView) {
				texts.add(((TextView) group.getChildAt(i)).getText().toString());
			}
		}
		return texts;
	}
}
