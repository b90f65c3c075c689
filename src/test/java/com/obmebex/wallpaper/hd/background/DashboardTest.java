/*
 * Robolectric tests for the launcher: MainActivity must list the screens and open the one tapped,
 * and its options menu must share the app and open the settings.
 */
package com.obmebex.wallpaper.hd.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	@Test
	public void launcherListsTheScreensAndOpensTheTappedOne() {
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		final RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
		// Measure and layout make the RecyclerView create its row views; without them
		// getChildCount returns 0.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 1000);
		// Prints the title and the row texts for diagnosis; the test asserts nothing about them.
		System.out.println(activity.getTitle());
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println(((TextView) list.getChildAt(i)).getText());
		}
		// activity_000_classes lists two screens here, and the second one is the custom page.
		assertEquals(2, list.getChildCount());
		list.getChildAt(1).performClick();
		final Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Custompage_1616929424_329d56f964.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void menuSharesTheAppAndOpensTheSettings() {
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		final RoboMenu menu = new RoboMenu(RuntimeEnvironment.getApplication());
		activity.onCreateOptionsMenu(menu);

		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.share)));
		// The share item starts a chooser, which carries the ACTION_SEND intent in its
		// EXTRA_INTENT extra.
		final Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text must contain the store details id of this package.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.obmebex.wallpaper.hd.background"));

		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.settings)));
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
