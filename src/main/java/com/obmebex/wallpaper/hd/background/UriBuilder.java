package com.obmebex.wallpaper.hd.background;

import android.net.Uri;

/**
 * Builds the URI handed to another app from the one a link gave. The int arguments are the
 * callers' per-scheme options; no option changes the URI in this build.
 */
final class UriBuilder {

	static Uri sanitizeNumber(final String number, final int options) {
		return Uri.fromParts("tel", number.trim(), null);
	}

	static Uri sanitize(final Uri uri, final int options) {
		return uri.normalizeScheme();
	}

	/**
	 * A link without a scheme is taken as an http link.
	 */
	static Uri normalize(final Uri uri) {
		return uri.getScheme() == null ? Uri.parse("http://" + uri) : uri.normalizeScheme();
	}
}
