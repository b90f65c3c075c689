/*
 * Passes the call straight to FileProvider.getUriForFile, which throws IllegalArgumentException
 * when the file lies outside the authority's configured paths.
 */
package com.obmebex.wallpaper.hd.background;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

final class FileProviderWrapper {
	static Uri getUriForFile(final Context context, final String authority, final File file) {
		return FileProvider.getUriForFile(context, authority, file);
	}
}
