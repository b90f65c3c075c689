/*
 * Puts a loaded image into a PhotoView only if the view still carries the expected tag, compared
 * ignoring case, then clears the tag so a later result for the same tag is ignored.
 */
package com.obmebex.wallpaper.hd.background;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewImageCallback implements ImageCache.Callback {
	/**
	 * Soft reference, so a view that has been collected is skipped.
	 */
	private final SoftReference<PhotoView> viewRef;
	private final String expectedTag;

	public PhotoViewImageCallback(final PhotoView photoView, final String expectedTag) {
		this.viewRef = new SoftReference<PhotoView>(photoView);
		this.expectedTag = expectedTag;
	}

	@Override
	public void onImageLoaded(BitmapDrawable result) {
		final PhotoView photoView = viewRef.get();
		if (photoView != null) {
			final Object tag = photoView.getTag();
			if ((tag != null) && (tag instanceof String) && (((String) tag).equalsIgnoreCase(expectedTag))) {
				photoView.setImageDrawable(result);
				photoView.setTag(null);
			}
		}
	}
}
