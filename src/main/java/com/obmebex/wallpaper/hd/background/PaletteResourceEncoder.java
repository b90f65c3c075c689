/*
 * Glide encoder that writes a single zero byte and then delegates the palette to the wrapped
 * encoder.
 */
package com.obmebex.wallpaper.hd.background;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements ResourceEncoder<Palette> {

	private final ResourceEncoder<Palette> paletteEncoder;

	public PaletteResourceEncoder(final ResourceEncoder<Palette> paletteEncoder) {
		this.paletteEncoder = paletteEncoder;
	}

	private boolean encodePalette(final Resource<Palette> resource, final OutputStream os) {
		try {
			// This zero byte is the marker PaletteStreamDecoder peeks at to tell a stored palette
			// from raw image data; it must come before the palette bytes.
			os.write(0);
			return paletteEncoder.encode(resource, os);
		} catch (final IOException e) {
			return false;
		}
	}

	@Override
	public String getId() {
		return PaletteResourceEncoder.class.getSimpleName();
	}

	@Override
	public boolean encode(Resource<Palette> source, OutputStream os) {
		return encodePalette(source, os);
	}
}
