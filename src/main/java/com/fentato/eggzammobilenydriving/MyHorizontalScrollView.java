/*
 * Subclasses HorizontalScrollView, adding only a constructor that hands the Context straight to
 * the parent.
 */
package com.fentato.eggzammobilenydriving;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

	public MyHorizontalScrollView(Context context) {
		super(context);
	}
}
