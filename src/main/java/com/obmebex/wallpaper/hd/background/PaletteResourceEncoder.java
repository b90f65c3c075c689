package com.obmebex.wallpaper.hd.background;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Prefixes palette data with a 0 byte so PaletteStreamDecoder can recognise it.
 */
public class PaletteResourceEncoder implements com.bumptech.glide.load.f {

	private final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder;

	public PaletteResourceEncoder(final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder) {
		this.paletteEncoder = paletteEncoder;
	}

	private boolean encodePalette(final com.bumptech.glide.load.b.l<android.support.v7.d.b> resource, final OutputStream os) {
		final boolean hasPalette;
		try {
			// Must come before the palette data; an IOException here or below yields false.
			os.write(0);
			hasPalette = paletteEncoder.a(resource, os);
			return hasPalette;
		} catch (final IOException e) {
			return false;
		}
	}

	@Override
	public String a() {
		return PaletteResourceEncoder.class.getSimpleName();
	}

	@Override
	public boolean a(Object source, OutputStream os) {
		return encodePalette((com.bumptech.glide.load.b.l) source, os);
	}
}
