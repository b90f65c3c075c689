package com.obmebex.wallpaper.hd.background;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Reads either a cached palette stream or raw image data, telling them apart by the first byte.
 */
public class PaletteStreamDecoder implements com.bumptech.glide.load.e {

	private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;
	private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;

	public PaletteStreamDecoder(final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder, final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
		this.paletteDecoder = paletteDecoder;
		this.bitmapDecoder = bitmapDecoder;
	}

	private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream inputStream, final int width, final int height) throws IOException {
		// Wrapping guarantees mark/reset, which is needed to peek at the first byte without
		// consuming it.
		if (!inputStream.markSupported()) {
			inputStream = new BufferedInputStream(inputStream);
		}

		boolean isBitmapStream = true;
		if (inputStream.markSupported()) {
			inputStream.mark(1);
			// A leading 0 is the marker PaletteResourceEncoder writes before palette data; any
			// other byte is treated as image data.
			isBitmapStream = (inputStream.read() != 0);
			inputStream.reset();
		} else {
			throw new IllegalArgumentException("Cannot peek");
		}

		if (isBitmapStream == false) {
			// Consumes the marker byte so the palette decoder starts at its own data.
			if (inputStream.read() != 0) {
				throw new IOException("Cannot read palette magic.");
			}
			return paletteDecoder.a(inputStream, width, height);
		} else {
			final com.bumptech.glide.load.b.l<Bitmap> bitmapResource = bitmapDecoder.a(inputStream, width, height);

			try {
				com.bumptech.glide.load.b.l<android.support.v7.d.b> paletteResource = null;

				// Built from the decoded bitmap with all eight custom targets added.
				android.support.v7.d.b palette = new android.support.v7.d.b
						.a_2(bitmapResource.a())
						.a()
						.a(CustomPaletteTargets.FIRST)
						.a(CustomPaletteTargets.SECOND)
						.a(CustomPaletteTargets.THIRD)
						.a(CustomPaletteTargets.FOURTH)
						.a(CustomPaletteTargets.FIFTH)
						.a(CustomPaletteTargets.SIXTH)
						.a(CustomPaletteTargets.SEVENTH)
						.a(CustomPaletteTargets.EIGHTH)
						.b();

				// When the first build gives an empty list, a builder with the same targets is
				// made again, its list a is cleared, and it is built once more.
				if (Collections.unmodifiableList(palette.a).isEmpty()) {
					android.support.v7.d.b.a_2 aNonTargetedPaletteBuilder = new android.support.v7.d.b
							.a_2(bitmapResource.a())
							.a()
							.a(CustomPaletteTargets.FIRST)
							.a(CustomPaletteTargets.SECOND)
							.a(CustomPaletteTargets.THIRD)
							.a(CustomPaletteTargets.FOURTH)
							.a(CustomPaletteTargets.FIFTH)
							.a(CustomPaletteTargets.SIXTH)
							.a(CustomPaletteTargets.SEVENTH)
							.a(CustomPaletteTargets.EIGHTH);
					aNonTargetedPaletteBuilder.a.clear();
					palette = aNonTargetedPaletteBuilder.b();
				}

				paletteResource = new c_2<>(palette);

				return paletteResource;
			} finally {
				// In finally so it runs even when building the palette throws.
				bitmapResource.c();
			}
		}
	}

	@Override
	public com.bumptech.glide.load.b.l a(final Object source, final int width, final int height) throws IOException {
		return decodePalette((InputStream) source, width, height);
	}

	@Override
	public String a() {
		return PaletteStreamDecoder.class.getSimpleName();
	}
}
