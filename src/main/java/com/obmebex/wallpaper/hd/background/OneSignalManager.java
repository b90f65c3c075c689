package com.obmebex.wallpaper.hd.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public final class OneSignalManager {

	/**
	 * Kept in a static field so it stays reachable; SharedPreferences holds its change listeners
	 * only weakly.
	 */
	private static SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	/**
	 * Set by init; the open handler dereferences it, so a notification opened before init would
	 * fail.
	 */
	private static Context context;

	private static final OneSignal.NotificationOpenedHandler notificationHandler = new OneSignal.NotificationOpenedHandler() {
		@Override
		public void notificationOpened(final OSNotificationOpenResult result) {
			if (result.notification != null) {
				if (result.notification.payload != null) {
					final String content = result.notification.payload.launchURL;
					if ((content != null) && (!content.isEmpty())) {
						if (content.startsWith("http")) {
							final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
							// NEW_TASK is needed because the stored context need not be an
							// activity; CLEAR_TASK replaces whatever task the intent lands in.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							context.startActivity(intent);
							return;
						} else if (content.startsWith("andromo://")) {
							final String screen = content.split("://", -1)[1];
							// Returns an empty name when no entry matches; loading that fails, the
							// catch below swallows it, and control falls through to the
							// launch-intent path.
							final String fullActivityName = resolveActivityClass(context, screen);
							try {
								final Class<?> activityClass = context.getClassLoader().loadClass(fullActivityName);
								// Only Activity subclasses are started; any other class also falls
								// through.
								if (Activity.class.isAssignableFrom(activityClass)) {
									final Intent intent = new Intent(context, activityClass);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									context.startActivity(intent);
									return;
								}
							} catch (final Throwable e) {
								// Do Nothing
							}
						}
					}
				}
			}

			// Reached when no link started an activity; the app's launch intent is used only when
			// the app is not in focus.
			if (!result.notification.isAppInFocus) {
				final PackageManager packageManager = context.getPackageManager();
				final Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					context.startActivity(intent);
				}
			}
		}
	};

	/**
	 * Matches activityName against each entry of the string array ignoring case and returns the
	 * entry as stored, prefixed with the package name; an array entry "Gallery" matched by
	 * "gallery" gives "<package>.Gallery".
	 */
	static String resolveActivityClass(final Context context, final String activityName) {
		final int[] xmlResList = {
				R.array.activity_000_classes
		};

		for (int i = 0; i <= 0; i++) {
			final int xmlRes = xmlResList[i];
			final String[] classNames = context.getResources().getStringArray(xmlRes);
			for (final String className : classNames) {
				if (className.equalsIgnoreCase(activityName)) {
					return context.getPackageName() + "." + className;
				}
			}
		}

		// Empty when nothing matches.
		return "";
	}

	public static void init(final Context appContext) {
		context = appContext;

		final OneSignal.Builder builder = OneSignal.startInit(appContext);
		builder.setNotificationOpenedHandler(notificationHandler);
		builder.autoPromptLocation(false);
		builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
		builder.unsubscribeWhenNotificationsAreDisabled(true);
		builder.init();

		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		applySettings(preferences);

		// Any changed key re-applies all three settings, not just the one that changed.
		preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
				applySettings(sharedPreferences);
			}
		};
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
	}

	private static void applySettings(final SharedPreferences preferences) {
		// Each setting defaults to on when the user has never set it.
		final boolean enabled = preferences.getBoolean("notification_enabled", true);
		final boolean sound = preferences.getBoolean("notification_sound", true);
		final boolean vibrate = preferences.getBoolean("notification_vibrate", true);

		OneSignal.setSubscription(enabled);
		OneSignal.enableSound(sound);
		OneSignal.enableVibrate(vibrate);
	}
}
