// Stand-in for the push SDK's OneSignal class (3.x API), which no registry here serves and whose
// push server can't be reached: it keeps what init registers and the three settings, and
// handleNotificationOpen plays the push service's side, handing an opened notification to the
// registered handler, and getSubscription reads back the subscription setting. Beside those two,
// only the members the app calls are here.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

	public interface NotificationOpenedHandler {
		void notificationOpened(OSNotificationOpenResult result);
	}

	public enum OSInFocusDisplayOption {
		None,
		InAppAlert,
		Notification
	}

	public static final class Builder {
		final Context context;
		NotificationOpenedHandler openedHandler;
		OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
		boolean promptLocation;
		boolean unsubscribeWhenDisabled;

		Builder(final Context context) {
			this.context = context;
		}

		public Builder setNotificationOpenedHandler(final NotificationOpenedHandler handler) {
			openedHandler = handler;
			return this;
		}

		public Builder inFocusDisplaying(final OSInFocusDisplayOption option) {
			displayOption = option;
			return this;
		}

		public Builder autoPromptLocation(final boolean enable) {
			promptLocation = enable;
			return this;
		}

		public Builder unsubscribeWhenNotificationsAreDisabled(final boolean set) {
			unsubscribeWhenDisabled = set;
			return this;
		}

		public void init() {
			initialized = this;
		}
	}

	private static Builder initialized;
	private static boolean subscription = true;
	private static boolean sound = true;
	private static boolean vibrate = true;

	public static Builder startInit(final Context context) {
		return new Builder(context);
	}

	public static void setSubscription(final boolean enable) {
		subscription = enable;
	}

	public static void enableSound(final boolean enable) {
		sound = enable;
	}

	public static void enableVibrate(final boolean enable) {
		vibrate = enable;
	}

	public static boolean getSubscription() {
		return subscription;
	}

	/**
	 * The push service's side: an opened notification reaches the handler that init registered.
	 */
	public static void handleNotificationOpen(final OSNotificationOpenResult result) {
		if (initialized != null && initialized.openedHandler != null) {
			initialized.openedHandler.notificationOpened(result);
		}
	}
}
