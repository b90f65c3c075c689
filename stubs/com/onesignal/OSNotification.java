// Stand-in for the push SDK (3.x API): see OneSignal.java.
package com.onesignal;

public class OSNotification {
	public boolean isAppInFocus;
	public OSNotificationPayload payload;
}
