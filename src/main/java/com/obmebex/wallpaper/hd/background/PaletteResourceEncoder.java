package com.obmebex.wallpaper.hd.background;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Prefixes palette data with a 0 byte so PaletteStreamDecoder can recognise it.
 */
public class PaletteResourceEncoder implements com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> {

	private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

	public PaletteResourceEncoder(final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder) {
		this.paletteEncoder = paletteEncoder;
	}

	private boolean encodePalette(final com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, final OutputStream os) {
		final boolean hasPalette;
		try {
			// Must come before the palette data; an IOException here or below yields false.
			os.write(0);
			hasPalette = paletteEncoder.encode(resource, os);
			return hasPalette;
		} catch (final IOException e) {
			return false;
		}
	}

	@Override
	public String getId() {
		return PaletteResourceEncoder.class.getSimpleName();
	}

	@Override
	public boolean encode(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> source, OutputStream os) {
		return encodePalette(source, os);
	}
}
