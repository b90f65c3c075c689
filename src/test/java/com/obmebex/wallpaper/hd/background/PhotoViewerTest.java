/*
 * Tests the photo viewer activity, which opens at the index_position extra in a ViewPager of
 * PhotoViewerFragment pages. Its menu offers wallpaper and share but no captions item. Sharing
 * copies the current photo into the files folder and hands it on through FileProvider. The
 * visibility of the captions area must persist when the activity is recreated.
 */
package com.obmebex.wallpaper.hd.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

	/**
	 * setup runs the activity through create, start and resume; the controller is returned so that
	 * a test can recreate the activity.
	 */
	private static ActivityController<Photogallery_1616929492_fa2a8c1a2b_Content> open(final int position) {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photogallery_1616929492_fa2a8c1a2b_Content.class);
		intent.putExtra("index_position", position);
		return Robolectric.buildActivity(Photogallery_1616929492_fa2a8c1a2b_Content.class, intent).setup();
	}

	private static View currentPage(final Photogallery_1616929492_fa2a8c1a2b_Content activity) {
		// Asks the adapter for the page at the current item and takes that fragment's view.
		return ((PhotoViewerFragment) activity.pagerAdapter.instantiateItem(activity.pager, activity.pager.getCurrentItem())).getView();
	}

	@Test
	public void opensAtTheGivenPhotoAndShowsItOnceLoaded() throws Exception {
		final Photogallery_1616929492_fa2a8c1a2b_Content activity = open(2).get();
		assertEquals(2, activity.pager.getCurrentItem());
		final PhotoView photo = (PhotoView) currentPage(activity).findViewById(R.id.photo);
		// The image arrives asynchronously, so the check waits until the page's PhotoView has a
		// drawable.
		PhotoIndexTest.awaitImages(() -> photo.getDrawable() != null);
		assertNotNull(photo.getDrawable());
		assertEquals(96, photo.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void optionsMenuOffersWallpaperAndShareButNoCaptions() {
		final RoboMenu menu = new RoboMenu(RuntimeEnvironment.getApplication());
		open(0).get().onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.set_as_wallpaper));
		assertNotNull(menu.findItem(R.id.share));
		// The captions item is absent here, yet captionStateSurvivesRecreation still sends
		// R.id.captions to the activity directly.
		assertNull(menu.findItem(R.id.captions));
	}

	private static byte[] sharedBytes(final Photogallery_1616929492_fa2a8c1a2b_Content activity) throws Exception {
		final Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		final Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The index shares from assets through FileAssetProvider, but the viewer's URI must come
		// from the FileProvider authority.
		assertEquals("com.obmebex.wallpaper.hd.background.provider", stream.getAuthority());
		return PhotoIndexTest.read(activity.getContentResolver().openInputStream(stream));
	}

	/** FileProvider keeps the first files folder it sees for the process: one test shares through it. */
	@Test
	public void shareFromTheMenuOrALongPressCopiesThePhotoAndHandsItOnThroughTheFileProvider() throws Exception {
		// Position 1 shows photo_2.png, so the menu share must hand on those bytes.
		final Photogallery_1616929492_fa2a8c1a2b_Content activity = open(1).get();
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
		assertArrayEquals(PhotoIndexTest.asset("photo_2.png"), sharedBytes(activity));

		// The activity registers itself for the pager's context menu, so a long press reaches its
		// onContextItemSelected.
		assertSame(activity, shadowOf(activity.pager).getOnCreateContextMenuListener());
		activity.pager.setCurrentItem(2, false);
		// Item id 0 is ignored here: the page switched to position 2 decides, so photo_3.png is
		// shared.
		assertTrue(activity.onContextItemSelected(PhotoIndexTest.contextItem(3, 0)));
		assertArrayEquals(PhotoIndexTest.asset("photo_3.png"), sharedBytes(activity));
	}

	@Test
	public void shareFromTheMenuStartsNothingWhenThePhotoCannotBeCopied() throws Exception {
		final Photogallery_1616929492_fa2a8c1a2b_Content activity = open(0).get();
		final File files = activity.getFilesDir();
		// A plain file where the files folder should be: the copy can't be written.
		assertTrue(files.delete() && files.createNewFile());
		// The menu item still counts as handled even though the copy failed and no chooser starts.
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.share)));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void setAsWallpaperExportsThePhotoAndOffersTheSetters() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		final Photogallery_1616929492_fa2a8c1a2b_Content activity = open(0).get();
		// With the permission already granted, the export runs at once and offers the ATTACH_DATA
		// chooser.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
		PhotoIndexTest.assertAttachChooser(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void captionStateSurvivesRecreation() {
		final ActivityController<Photogallery_1616929492_fa2a8c1a2b_Content> controller = open(0);
		assertEquals(View.GONE, currentPage(controller.get()).findViewById(R.id.caption_area).getVisibility());
		controller.recreate();
		assertEquals(View.GONE, currentPage(controller.get()).findViewById(R.id.caption_area).getVisibility());
		controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
		assertEquals(View.VISIBLE, currentPage(controller.get()).findViewById(R.id.caption_area).getVisibility());
		// A second recreation must keep the area visible after the toggle, so the shown state is
		// restored rather than reset.
		controller.recreate();
		assertEquals(View.VISIBLE, currentPage(controller.get()).findViewById(R.id.caption_area).getVisibility());
	}
}
