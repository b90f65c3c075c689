/*
 * Robolectric tests for helpers shared across the app. They check how RequestCodeGenerator loads
 * and saves its request code in default shared preferences, that the fade drawable is a single
 * shared instance, and that the dashboard list releases its adapter when it leaves the window.
 * They also check SpacingItemDecoration's offsets and padding, and StringUtils's test for empty
 * strings. The RequestCodeGenerator state persists across tests, so each case sets it first
 * through requestCodes.
 */
package com.obmebex.wallpaper.hd.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	/** Sets RequestCodeGenerator's counter and last saved code, which live for the whole process. */
	private static AtomicInteger requestCodes(final int counter, final int saved) throws Exception {
		// Reflection reaches the generator's private static fields; passing null to get and setInt
		// means a static field.
		final Field counterField = RequestCodeGenerator.class.getDeclaredField("requestCodeCounter");
		final Field savedField = RequestCodeGenerator.class.getDeclaredField("cachedRequestCode");
		counterField.setAccessible(true);
		savedField.setAccessible(true);
		final AtomicInteger requestCodeCounter = (AtomicInteger) counterField.get(null);
		requestCodeCounter.set(counter);
		// setInt is used because cachedRequestCode is a primitive int field.
		savedField.setInt(null, saved);
		return requestCodeCounter;
	}

	@Test
	public void requestCodesAreLoadedAndSavedByTheirRules() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

		preferences.edit().putInt("last_request_code", 1234).commit();
		AtomicInteger counter = requestCodes(0, 0);
		// A saved nonzero code, 1234, becomes the counter's value.
		RequestCodeGenerator.loadRequestCode(app);
		assertEquals(1234, counter.get());

		preferences.edit().putInt("last_request_code", 0).commit();
		counter = requestCodes(0, 0);
		// A saved 0 does not leave the counter at 0; loading picks some other starting code.
		RequestCodeGenerator.loadRequestCode(app);
		assertNotEquals(0, counter.get());

		requestCodes(7, 7);
		// Counter and last saved code both at 7: saving stores 0.
		RequestCodeGenerator.saveRequestCode(app);
		assertEquals(0, preferences.getInt("last_request_code", -1));

		counter = requestCodes(0, 5);
		// Counter 0 with last saved code 5: saving stores 1 and also moves the counter to 1.
		RequestCodeGenerator.saveRequestCode(app);
		assertEquals(1, preferences.getInt("last_request_code", -1));
		assertEquals(1, counter.get());
	}

	@Test
	public void everyCallerSharesOneFadeDrawable() {
		assertNotNull(GradientDrawableCache.getFadeDrawable());
		// Both calls return the very same object, not two equal drawables.
		assertSame(GradientDrawableCache.getFadeDrawable(), GradientDrawableCache.getFadeDrawable());
	}

	@Test
	public void detachingRecyclerViewReleasesItsAdapterWhenItLeavesTheWindow() {
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		final RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
		assertNotNull(list.getAdapter());
		((ViewGroup) list.getParent()).removeView(list);
		assertNull(list.getAdapter());
	}

	@Test
	public void spacingGivesHalfToEverySideAndPadsTheListOnce() {
		final Application app = RuntimeEnvironment.getApplication();
		final RecyclerView list = new RecyclerView(app);
		final SpacingItemDecoration decoration = new SpacingItemDecoration(app, 8.0f);
		final Rect offsets = new Rect();
		// A spacing of 8 dp gives 4 on each side of an item, half the spacing, as the assertion
		// shows.
		decoration.getItemOffsets(offsets, new View(app), list, new RecyclerView.State());
		assertEquals(new Rect(4, 4, 4, 4), offsets);
		// The first call also pads the list by that half and turns off clipToPadding, so items can
		// scroll through the padding.
		assertEquals(4, list.getPaddingTop());
		assertFalse(list.getClipToPadding());

		// With the top padding already at 9, a second call leaves it at 9 instead of adding
		// another 4 to make 13.
		list.setPadding(4, 9, 9, 9);
		decoration.getItemOffsets(offsets, new View(app), list, new RecyclerView.State());
		assertEquals(9, list.getPaddingTop());
	}

	@Test
	public void onlyNullAndTheEmptyStringAreEmpty() {
		assertTrue(StringUtils.isNullOrEmpty(null));
		assertTrue(StringUtils.isNullOrEmpty(""));
		// A string of spaces is not empty; only null and the empty string count.
		assertFalse(StringUtils.isNullOrEmpty("  "));
	}
}
