package com.obmebex.wallpaper.hd.background;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class FeatureFlags {

	/**
	 * The build option that turns wallpapers off; off in this build.
	 */
	static boolean isRestricted() {
		return false;
	}

	/**
	 * A chooser sharing a text that names the app with its store link.
	 */
	static Intent createShareIntent(final Activity activity) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
				+ " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		return Intent.createChooser(intent, activity.getString(R.string.share_using));
	}

	/**
	 * For sms links: smsto opens a new message to the number, sms views it.
	 */
	static Intent createIntent(final Uri uri, final String scheme) {
		return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
	}

	/**
	 * Opens the screen that an andromo://Screen link names; false when no listed screen has that
	 * name.
	 */
	static boolean openAppUri(final Activity activity, final Uri uri) {
		final String className = OneSignalManager.resolveActivityClass(activity, uri.getHost());
		if (className.isEmpty()) {
			return false;
		}
		try {
			Navigator.launch(activity, new Intent(activity, Class.forName(className)));
			return true;
		} catch (final ClassNotFoundException | ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the URL in another app; throws ActivityNotFoundException when none can.
	 */
	static void openUrl(final Context context, final String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
