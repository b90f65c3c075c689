package com.obmebex.wallpaper.hd.background;

import android.graphics.drawable.Drawable;

/**
 * Delivers a loaded palette to a callback; a null callback means results are dropped.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a_2 {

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
	public void a(final com.bumptech.glide.f.b.g cb) {
		if (!com.bumptech.glide.h.h.a(width, height)) {
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + width + " and height: " + height + ", either provide dimensions in the constructor or call override()");
		}
		cb.a(width, height);
	}

	@Override
	public void b(Drawable errorDrawable) {
		super.b(errorDrawable);
	}

	@Override
	public void a(Exception exception, Drawable errorDrawable) {
		super.a(exception, errorDrawable);
	}

	@Override
	public void a(Object resource, com.bumptech.glide.f.a.c glideAnimation) {
		final android.support.v7.d.b palette = (android.support.v7.d.b) resource;
		if (callback != null) {
			callback.onPaletteLoaded(palette);
		}
	}
}
