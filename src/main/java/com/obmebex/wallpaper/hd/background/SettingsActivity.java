/*
 * A framework PreferenceActivity that inflates the notification_settings XML;
 * addPreferencesFromResource runs after super.onCreate has set up the screen.
 */
package com.obmebex.wallpaper.hd.background;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Writes the notification settings that OneSignalManager applies.
 */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.notification_settings);
	}
}
