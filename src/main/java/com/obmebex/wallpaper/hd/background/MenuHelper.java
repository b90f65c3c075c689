package com.obmebex.wallpaper.hd.background;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

final class MenuHelper {

	/**
	 * Handles the items of dashboard_options_menu; false for any other item.
	 */
	static boolean handleItemSelected(final Activity activity, final MenuItem item) {
		if (item.getItemId() == R.id.settings) {
			Navigator.launch(activity, new Intent(activity, SettingsActivity.class));
			return true;
		}
		return false;
	}

	/**
	 * The screen's index in its class list, or -1 when it is not listed.
	 */
	static int getInitialIndex(final AndromoActivity activity) {
		final String[] classNames = activity.getClassNames();
		for (int i = 0; i < classNames.length; i++) {
			if (classNames[i].equals(activity.getClass().getSimpleName())) {
				return i;
			}
		}
		return -1;
	}
}
