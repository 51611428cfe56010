package com.fentato.eggzamobileutils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class DensityPixel {

	/**
	 * The value is read as dp and scaled by screen density, so 10 at density 2.0 gives 20 pixels.
	 */
	public static float convertToPixels(Context ctx,int value) {

		float valuePx = TypedValue.applyDimension(
			        TypedValue.COMPLEX_UNIT_DIP, value, 
			        ctx.getResources().getDisplayMetrics());

		return valuePx;
	}
	
	public static float convertToPixels(View view,int value) { 

		float valuePx = TypedValue.applyDimension(
			        TypedValue.COMPLEX_UNIT_DIP, value, 
			        view.getResources().getDisplayMetrics());

		return valuePx;
	} 
	
}
