/*
 * Plays opened notifications through handleNotificationOpen, which passes them to the handler the
 * app registered, then checks where each launch URL leads. A web address opens the browser and a
 * URL naming a screen opens that screen. An unknown name opens MainActivity only when the app is
 * not in focus. The settings screen's three checkboxes start checked, and unticking notifications
 * must write the preference and turn the SDK subscription off.
 */
package com.obmebex.wallpaper.hd.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	private static Intent open(final String launchURL, final boolean appInFocus) {
		// Only the focus flag and the launch URL are filled in; the handler gets nothing else.
		final OSNotificationOpenResult result = new OSNotificationOpenResult();
		result.notification = new OSNotification();
		result.notification.isAppInFocus = appInFocus;
		result.notification.payload = new OSNotificationPayload();
		result.notification.payload.launchURL = launchURL;
		OneSignal.handleNotificationOpen(result);
		// The started intent is read from the application, and null here means nothing was
		// started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void openedNotificationsGoToTheBrowserTheNamedScreenOrTheApp() {
		final Intent browser = open("https://example.com/news", false);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://example.com/news", browser.getDataString());

		final Intent screen = open("andromo://custompage_1616929424_329d56f964", true);
		assertEquals(Custompage_1616929424_329d56f964.class.getName(), screen.getComponent().getClassName());

		final Intent launch = open("andromo://NoSuchScreen", false);
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// With the app in focus, the same unknown screen starts nothing at all.
		assertNull(open("andromo://NoSuchScreen", true));
	}

	@Test
	public void theSettingsScreenWritesTheSettingsAndEveryChangeReachesTheSdk() {
		final SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		final CheckBoxPreference enabled = (CheckBoxPreference) settings.findPreference("notification_enabled");
		assertTrue(enabled.isChecked());
		assertTrue(((CheckBoxPreference) settings.findPreference("notification_sound")).isChecked());
		assertTrue(((CheckBoxPreference) settings.findPreference("notification_vibrate")).isChecked());
		assertTrue(OneSignal.getSubscription());

		// setChecked stands in for a tap; both the stored value and the SDK flag are read back
		// after it.
		enabled.setChecked(false);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("notification_enabled", true));
		assertFalse(OneSignal.getSubscription());
		enabled.setChecked(true);
		assertTrue(OneSignal.getSubscription());
	}
}
