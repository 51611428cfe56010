package com.fentato.eggzamobileutils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Sets the text of a TextView found by id in an activity or in an inflated view.
 */
public class UIHelper {

	/**
	 * Throws ClassCastException when the view is not a TextView, and NullPointerException when no
	 * view has that id.
	 */
	public static void displayText(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void displayText(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}
}
