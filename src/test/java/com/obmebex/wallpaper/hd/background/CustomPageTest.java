/*
 * Robolectric tests for Custompage_1616929424_329d56f964. They cover which page it loads with and
 * without a navigation extra, how its WebViewClient routes each link scheme, how it recovers from
 * a failed page, and how it handles back after the renderer dies. Each test builds a fresh
 * activity through open and drives the client directly.
 */
package com.obmebex.wallpaper.hd.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomPageTest {
	/**
	 * The page the activity loads when the intent names no navigation page.
	 */
	private static final String PAGE = "file:///android_asset/Custompage_1616929424_329d56f964/index.html";

	private static Custompage_1616929424_329d56f964 open(final String navigationPage) {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custompage_1616929424_329d56f964.class);
		// A null value leaves the default page in place; a path such as /about.html picks a page
		// in the same asset folder.
		intent.putExtra("com.obmebex.wallpaper.hd.background.NAVIGATION_PAGE", navigationPage);
		// setup takes the activity through create, start and resume, so its webView exists before
		// any assertion.
		return Robolectric.buildActivity(Custompage_1616929424_329d56f964.class, intent).setup().get();
	}

	private static WebViewClient client(final Custompage_1616929424_329d56f964 activity) {
		// The client the activity installed on its WebView, read through the shadow so tests can
		// call its callbacks directly.
		return shadowOf(activity.webView).getWebViewClient();
	}

	@Test
	public void loadsTheConfiguredPageOrTheNamedAssetPage() {
		assertEquals(PAGE, shadowOf(open(null).webView).getLastLoadedUrl());
		assertEquals("file:///android_asset/Custompage_1616929424_329d56f964/about.html",
				shadowOf(open("/about.html").webView).getLastLoadedUrl());
	}

	@Test
	public void handsOtherSchemesToOtherAppsAndLoadsWebLinksInPlace() {
		final Custompage_1616929424_329d56f964 activity = open(null);
		// Each pair holds a link and the intent action it must start: DIAL for tel, SENDTO for
		// smsto, and VIEW for the other schemes.
		final String[][] links = {
				{"tel:5551234", Intent.ACTION_DIAL},
				{"mailto:someone@example.com", Intent.ACTION_VIEW},
				{"geo:0,0?q=Paris", Intent.ACTION_VIEW},
				{"market://details?id=com.example", Intent.ACTION_VIEW},
				{"vnd.youtube:abc123", Intent.ACTION_VIEW},
				{"sms:5551234", Intent.ACTION_VIEW},
				{"smsto:5551234", Intent.ACTION_SENDTO},
		};
		for (final String[] link : links) {
			assertTrue(link[0], client(activity).shouldOverrideUrlLoading(activity.webView, link[0]));
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent its own link started.
			final Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(link[0], link[1], started.getAction());
			// The started intent keeps the link's scheme; for example, tel:5551234 must give
			// scheme tel.
			assertEquals(link[0], link[0].substring(0, link[0].indexOf(':')), started.getData().getScheme());
		}
		// False means the WebView loads a web link itself, so no intent is started.
		assertFalse(client(activity).shouldOverrideUrlLoading(activity.webView, "http://example.com/"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void appLinksOpenTheNamedScreenOrSayTheyFailed() {
		final Custompage_1616929424_329d56f964 activity = open(null);
		// The link's host names the screen, and the intent that starts it must target that class.
		assertTrue(client(activity).shouldOverrideUrlLoading(activity.webView, "andromo://photogallery_1616929492_fa2a8c1a2b"));
		assertEquals(Photogallery_1616929492_fa2a8c1a2b.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// An unknown screen still counts as handled, but nothing starts and a toast reports the
		// failure.
		assertTrue(client(activity).shouldOverrideUrlLoading(activity.webView, "andromo://NoSuchScreen"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Failed to open andromo://NoSuchScreen", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedPageIsBlankedAndRetryOrRefreshReloadsIt() {
		final Custompage_1616929424_329d56f964 activity = open(null);
		final WebView webView = activity.webView;
		final String failing = "https://example.com/page";
		// The page is reported as started before the error arrives, in the order the WebView
		// itself uses.
		client(activity).onPageStarted(webView, failing, null);
		client(activity).onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", failing);
		// After the error, the WebView shows a blank page instead of the failed one.
		assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());

		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the retry click queued on the main looper, so the reload has happened
		// before the next check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(failing, shadowOf(webView).getLastLoadedUrl());

		// Once the blank page is the current one, refresh must reload the failed URL, not the
		// blank page.
		client(activity).onPageStarted(webView, "about:blank", null);
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
		assertEquals(failing, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void backAfterTheRendererDiedLeavesTheScreen() {
		final Custompage_1616929424_329d56f964 activity = open(null);
		// After the renderer is reported gone, the activity drops its WebView, as the null check
		// shows.
		client(activity).onRenderProcessGone(activity.webView, null);
		assertNull(activity.webView);
		// Back is still consumed, even though there is no WebView to go back in.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}
}
