/*
 * The single point that starts an activity from an intent; startActivity throws
 * ActivityNotFoundException when nothing matches.
 */
package com.obmebex.wallpaper.hd.background;

import android.app.Activity;
import android.content.Intent;

final class Navigator {
	static void launch(final Activity activity, final Intent intent) {
		activity.startActivity(intent);
	}
}
