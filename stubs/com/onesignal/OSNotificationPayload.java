// Stand-in for the push SDK (3.x API): see OneSignal.java.
package com.onesignal;

public class OSNotificationPayload {
	public String launchURL;
}
