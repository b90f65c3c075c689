package com.obmebex.wallpaper.hd.background;

import android.net.Uri;

final class UriUtils {
	private static final int MAX_DISPLAY_LENGTH = 50;

	/**
	 * An andromo://Screen link to one of the app's own screens.
	 */
	static boolean isAppUri(final Uri uri) {
		return "andromo".equals(uri.getScheme());
	}

	/**
	 * A page on the device, such as one of the app's asset pages.
	 */
	static boolean isLocalUri(final Uri uri) {
		return "file".equals(uri.getScheme());
	}

	static String getPhoneNumber(final Uri uri) {
		return uri.getSchemeSpecificPart();
	}

	static String toDisplayString(final Uri uri) {
		return Uri.decode(uri.toString());
	}

	static String abbreviate(final String text) {
		return text.length() <= MAX_DISPLAY_LENGTH ? text : text.substring(0, MAX_DISPLAY_LENGTH - 3) + "...";
	}
}
