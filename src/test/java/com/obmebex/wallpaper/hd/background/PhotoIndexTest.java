/*
 * Drives the photo index activity under Robolectric. Its grid shows three thumbnails, and a tap
 * starts the viewer with the tapped position. Context-menu items choose the action by group id (1
 * sets a wallpaper, 3 shares) and the photo by item id. Wallpaper export copies the asset into a
 * public pictures folder and offers an ATTACH_DATA chooser; it falls back to WallpaperManager when
 * no app can take the intent, and it waits for the storage permission when that is missing.
 * PaletteTest and PhotoViewerTest also use the static helpers here.
 */
package com.obmebex.wallpaper.hd.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {
	/**
	 * Asset folder holding photo_1.png to photo_3.png; the positions used below show that the
	 * index lists them in that order.
	 */
	static final String GALLERY = "Photogallery_1616929492_fa2a8c1a2b/gallery_0/";

	static byte[] read(final InputStream in) throws Exception {
		// Try-with-resources closes the stream even when reading throws.
		try (InputStream stream = in) {
			return stream.readAllBytes();
		}
	}

	static byte[] asset(final String name) throws Exception {
		return read(RuntimeEnvironment.getApplication().getAssets().open(GALLERY + name));
	}

	/** Lets ImageCache's decoding thread finish and runs what it posts to the main thread. */
	static void awaitImages(final java.util.function.BooleanSupplier done) throws Exception {
		// Runs at most 500 rounds of 10 ms, about five seconds in all. On timeout it returns
		// quietly, so callers must assert afterwards.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static RoboMenuItem contextItem(final int group, final int position) {
		// RoboMenuItem takes the item id here, which carries the photo position, while the group
		// id picks the action.
		final RoboMenuItem item = new RoboMenuItem(position);
		item.setGroupId(group);
		return item;
	}

	private static Photogallery_1616929492_fa2a8c1a2b open() {
		return Robolectric.setupActivity(Photogallery_1616929492_fa2a8c1a2b.class);
	}

	@Test
	public void gridShowsEachThumbnailOnceLoadedAndATapOpensTheViewer() throws Exception {
		final Photogallery_1616929492_fa2a8c1a2b activity = open();
		final RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
		// Without a measure and a layout pass the RecyclerView creates no children; a 1000 by 1000
		// area fits all three items.
		recycler.measure(0, 0);
		recycler.layout(0, 0, 1000, 1000);
		assertEquals(3, recycler.getChildCount());
		final ImageView[] thumbnails = new ImageView[3];
		for (int i = 0; i < 3; i++) {
			thumbnails[i] = (ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail);
		}
		awaitImages(() -> thumbnails[0].getDrawable() != null && thumbnails[1].getDrawable() != null && thumbnails[2].getDrawable() != null);
		for (final ImageView thumbnail : thumbnails) {
			assertNotNull(thumbnail.getDrawable());
			assertNull(thumbnail.getTag());
		}

		// Clicking the third child must start the viewer with index_position 2.
		recycler.getChildAt(2).performClick();
		final Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Photogallery_1616929492_fa2a8c1a2b_Content.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("index_position", -1));
	}

	static void assertAttachChooser(final Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps an ATTACH_DATA intent whose data is a content URI, not a file path.
		final Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("content", attach.getData().getScheme());
	}

	@Test
	public void setAsWallpaperCopiesThePhotoUnderAUniqueNameAndOffersTheSetters() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		final Photogallery_1616929492_fa2a8c1a2b activity = open();
		final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "4K Wallpapers");

		// Group 1, position 1 exports photo_2.png as wallpaper.png. The next export, position 0,
		// finds that name taken and writes wallpaper1.png instead.
		activity.onContextItemSelected(contextItem(1, 1));
		assertArrayEquals(asset("photo_2.png"), Files.readAllBytes(new File(folder, "wallpaper.png").toPath()));
		assertAttachChooser(shadowOf(activity).getNextStartedActivity());

		activity.onContextItemSelected(contextItem(1, 0));
		assertArrayEquals(asset("photo_1.png"), Files.readAllBytes(new File(folder, "wallpaper1.png").toPath()));
		assertAttachChooser(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withNoSetterAppTheWallpaperIsSetDirectlyAndItsChangeConfirmed() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// With activity checking on, intents resolve only against installed activities. No app can
		// then take ATTACH_DATA, so the photo goes straight to WallpaperManager.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		final Photogallery_1616929492_fa2a8c1a2b activity = open();
		activity.onContextItemSelected(contextItem(1, 2));
		assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// The toast appears only after the wallpaper-changed broadcast is delivered, which idling
		// the main looper does.
		activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setAsWallpaperAsksForStorageFirstAndAppliesOnGrant() {
		final Photogallery_1616929492_fa2a8c1a2b activity = open();
		activity.onContextItemSelected(contextItem(1, 0));
		// Without the permission, the permission request comes first, and nothing else starts
		// until the result arrives with request code 2.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

		// Granting under that request code resumes the pending export, which then offers the
		// chooser.
		activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
		assertAttachChooser(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareHandsOnTheAssetThroughTheProvider() throws Exception {
		final Photogallery_1616929492_fa2a8c1a2b activity = open();
		// Shares straight from the asset: the URI points at FileAssetProvider, and reading it back
		// yields the bytes of photo_3.png.
		activity.onContextItemSelected(contextItem(3, 2));
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		final Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(stream.toString().startsWith("content://com.obmebex.wallpaper.hd.background.provider.FileAssetProvider/"));
		assertArrayEquals(asset("photo_3.png"), read(activity.getContentResolver().openInputStream(stream)));
	}

	/** An index whose photo list has an empty entry first, read from resources as a new string. */
	public static final class IndexWithAnEmptyPhoto extends Photogallery_1616929492_fa2a8c1a2b {
		private Resources resources;

		@Override
		public Resources getResources() {
			final Resources base = super.getResources();
			// The wrapper is built on the first call and reused afterwards.
			if (resources == null) {
				resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
					@Override
					public String[] getStringArray(final int id) {
						final String[] array = base.getStringArray(id);
						// Only the photo file list is changed; every other array passes through as
						// returned.
						if (id == R.array.Photogallery_1616929492_fa2a8c1a2b_photo_files) {
							array[0] = new String();
						}
						return array;
					}
				};
			}
			return resources;
		}
	}

	@Test
	public void anEmptyPhotoEntryIsNeitherSetNorShared() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		final Photogallery_1616929492_fa2a8c1a2b activity = Robolectric.setupActivity(IndexWithAnEmptyPhoto.class);
		// Both actions still report the item as handled, yet no chooser or other activity starts.
		assertTrue(activity.onContextItemSelected(contextItem(1, 0)));
		assertTrue(activity.onContextItemSelected(contextItem(3, 0)));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
