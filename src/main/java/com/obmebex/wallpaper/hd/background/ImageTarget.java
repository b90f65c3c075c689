package com.obmebex.wallpaper.hd.background;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Shows a loaded image in its ImageView while the view is still tagged with that image's path.
 */
public final class ImageTarget implements ImageCache.Callback {
	private final SoftReference<ImageView> viewRef;
	private final String path;

	public ImageTarget(final ImageView imageView, final String path) {
		this.viewRef = new SoftReference<ImageView>(imageView);
		this.path = path;
	}

	@Override
	public void onImageLoaded(final BitmapDrawable result) {
		final ImageView imageView = viewRef.get();
		if (imageView != null && path.equals(imageView.getTag())) {
			imageView.setImageDrawable(result);
			imageView.setTag(null);
		}
	}
}
