package com.obmebex.wallpaper.hd.background;

import android.app.Activity;
import android.content.Intent;

final class WallpaperSupport {

	/**
	 * Whether the setter chooser is used even where the system could set the stream directly.
	 */
	static boolean isChooserForced() {
		return false;
	}

	/**
	 * Whether the build brings a fallback for when no app takes ATTACH_DATA; without one the
	 * stream is set directly.
	 */
	static boolean hasFallback() {
		return false;
	}

	/**
	 * The fallback: the system's wallpaper picker.
	 */
	static void applyFallback(final Activity activity) {
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), activity.getString(R.string.set_as_chooser_title)));
	}
}
