package com.obmebex.wallpaper.hd.background;

import android.graphics.drawable.Drawable;

/**
 * Delivers a loaded palette to a callback; a null callback means results are dropped.
 */
public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget<android.support.v7.graphics.Palette> {

	private final int width;
	private final int height;

	PaletteCallback callback;

	public PaletteTarget(PaletteCallback callback) {
		this(callback, (byte) 0);
	}

	private PaletteTarget(PaletteCallback callback, byte unused) {
		super();
		this.callback = callback;

		// Both sizes are Integer.MIN_VALUE; if the check below rejects this pair, every size
		// request throws.
		this.width = Integer.MIN_VALUE;
		this.height = Integer.MIN_VALUE;
	}

	@Override
	public void getSize(final com.bumptech.glide.request.target.SizeReadyCallback cb) {
		if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + width + " and height: " + height + ", either provide dimensions in the constructor or call override()");
		}
		cb.onSizeReady(width, height);
	}

	@Override
	public void onLoadStarted(Drawable errorDrawable) {
		super.onLoadStarted(errorDrawable);
	}

	@Override
	public void onLoadFailed(Exception exception, Drawable errorDrawable) {
		super.onLoadFailed(exception, errorDrawable);
	}

	@Override
	public void onResourceReady(android.support.v7.graphics.Palette resource, com.bumptech.glide.request.animation.GlideAnimation<? super android.support.v7.graphics.Palette> glideAnimation) {
		final android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) resource;
		if (callback != null) {
			callback.onPaletteLoaded(palette);
		}
	}
}
