/*
 * Forwards dp-to-pixel conversion to Util.dip2px unchanged.
 */
package com.example.screenunlock.utils;

import android.content.Context;

public class HardwareUtils {

	/** dp转px，同Util.dip2px */
	public static int dip2px(Context context, float dpValue) {
		return Util.dip2px(context, dpValue);
	}
}
