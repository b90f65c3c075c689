/*
 * Glide target that delivers a palette to a callback instead of drawing into a view. It requests
 * the image at its original size and forwards the loaded palette; start and failure events only
 * reach the base class.
 */
package com.obmebex.wallpaper.hd.background;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget<Palette> {

	private final int width;
	private final int height;

	/**
	 * May be null; a loaded palette is then dropped.
	 */
	PaletteCallback callback;

	public PaletteTarget(PaletteCallback callback) {
		super();
		this.callback = callback;

		// Both sizes are SIZE_ORIGINAL, so the palette is taken from the image at its own size.
		this.width = SIZE_ORIGINAL;
		this.height = SIZE_ORIGINAL;
	}

	@Override
	public void getSize(final SizeReadyCallback cb) {
		// SIZE_ORIGINAL counts as valid, so the constructor's values pass this check.
		if (!Util.isValidDimensions(width, height)) {
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + width + " and height: " + height + ", either provide dimensions in the constructor or call override()");
		}
		cb.onSizeReady(width, height);
	}

	@Override
	public void onLoadStarted(Drawable errorDrawable) {
		// No extra handling; only the base behaviour runs.
		super.onLoadStarted(errorDrawable);
	}

	@Override
	public void onLoadFailed(Exception exception, Drawable errorDrawable) {
		// Failures are not passed to the callback.
		super.onLoadFailed(exception, errorDrawable);
	}

	@Override
	public void onResourceReady(Palette resource, GlideAnimation<? super Palette> glideAnimation) {
		if (callback != null) {
			callback.onPaletteLoaded(resource);
		}
	}
}
