/*
 * Returns the quiz to its starting state by assigning fixed values to static fields of TransNew,
 * Result, DetailedReport and ChapterList and by writing starting values to shared preferences.
 */
package com.fentato.eggzamobileutils;

import android.content.Context;

import com.fentato.eggzammobilenydriving.ChapterList;
import com.fentato.eggzammobilenydriving.DetailedReport;
import com.fentato.eggzammobilenydriving.Result;
import com.fentato.eggzammobilenydriving.TransNew;

public class ResetAll {

	public static void resetAll(Context ctx){
		// Counters go to 0, except curNo and modLength, which start at 1.
		TransNew.click = 0;
		TransNew.curNo = 1;
		TransNew.i = 0;
		TransNew.dvb = 0;
		TransNew.j = 0;
		TransNew.countCorrect = 0;
		TransNew.countWrong = 0;
		TransNew.next = false;
		TransNew.chaptersCtrlCount = 0;
		TransNew.transCount = 0;
		TransNew.btnPtr = 0;
		TransNew.buttonChoicesCount = 0;
		TransNew.chaptersCount = 0;
		TransNew.chaptersIndex = 0;
		TransNew.skipCount = 0;
		TransNew.correctCount = 0;
		TransNew.modLength = 1;

		TransNew.alerted = false;
		Result.isReview = false;
	   	Result.questionnum = "";
    	Result.review = "";
		// The report text restarts with its Question header rather than empty.
		DetailedReport.test = "Question\n";
		DetailedReport.questionnum = "";
		DetailedReport.i = 0;
		DetailedReport.chapNum = 0;
		
		DetailedReport.chaptersCtrlCount = 0;
		DetailedReport.chaptersCount = 0;
    	DetailedReport.chaptersIndex = 0;
		
		Result.i = 0;
		SharedPrefHelper.savePref("ISREVIEW", false, ctx);
		// EULA is written as true, while the other flags and counters are written as false or 0.
		SharedPrefHelper.savePref("EULA", true, ctx);
		SharedPrefHelper.savePref("IDNUMBER", 0, ctx);
    	SharedPrefHelper.savePref("SIZEMATTERS", 0, ctx);
    	SharedPrefHelper.savePref("IDNUMBERFORDETAILEDREPORT", 0, ctx);
    	
    	SharedPrefHelper.savePref("CHOICESPOINTER", 0, ctx);
    	SharedPrefHelper.savePref("CLICK", 0, ctx);
    	
    	ChapterList.chapLength = 0;
    	
    	ChapterList.anotherChapLength = 0;
    	
    	ChapterList.size = 0;
    	
    	ChapterList.idNumber = 0;
	}
	
	
	
}
