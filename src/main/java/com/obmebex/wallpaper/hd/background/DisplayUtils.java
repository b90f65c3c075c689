/*
 * Converts density-independent pixels to whole pixels at the screen's density and rounds the
 * result; for example, 8 dp at density 2 gives 16.
 */
package com.obmebex.wallpaper.hd.background;

import android.content.Context;
import android.util.TypedValue;

final class DisplayUtils {
	static int dpToPx(final Context context, final float dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
	}
}
