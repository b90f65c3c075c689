/*
 * Keeps a request-code counter shared across the app and stores it in default preferences.
 * loadRequestCode seeds it once, from the saved value or else the clock, and saveRequestCode
 * writes it back only when it changed since the last save.
 */
package com.obmebex.wallpaper.hd.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCodeGenerator {

	private static final AtomicInteger requestCodeCounter = new AtomicInteger(0);

	private static int cachedRequestCode = 0;

	public static void loadRequestCode(final Context context) {
		// Seeds only while the counter is still zero, so repeated calls keep the current value.
		if (requestCodeCounter.get() == 0) {
			final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			if (sharedPreferences != null) {
				final int lastRequestCode = sharedPreferences.getInt("last_request_code", 0);
				if (lastRequestCode != 0) {
					requestCodeCounter.set(lastRequestCode);
				} else {
					// The cast keeps the low 32 bits of the millisecond clock.
					final int requestCode = (int) (System.currentTimeMillis() & 0xffffffff);
					requestCodeCounter.set(requestCode);
				}
			}
		}
	}

	public static void saveRequestCode(final Context context) {
		// Skips the write when the value equals the one last saved.
		if (requestCodeCounter.get() != cachedRequestCode) {
			final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			if (sharedPreferences != null) {
				// Zero means nothing saved on the next load, so it is stored as 1 instead.
				if (requestCodeCounter.get() == 0) {
					requestCodeCounter.incrementAndGet();
				}
				sharedPreferences.edit().putInt("last_request_code", requestCodeCounter.get()).apply();
				cachedRequestCode = requestCodeCounter.get();
			}
		}
	}
}
