/*
 * Glide encoder that writes a palette as a single serialized SerializablePalette, the form
 * PaletteObjectDecoder reads back.
 */
package com.obmebex.wallpaper.hd.background;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteObjectEncoder implements ResourceEncoder<Palette> {
	@Override
	public boolean encode(Resource<Palette> source, OutputStream os) {
		return serializePalette(source, os);
	}

	@Override
	public String getId() {
		return PaletteObjectEncoder.class.getSimpleName();
	}

	private static boolean serializePalette(final Resource<Palette> resource, final OutputStream os) {
		final SerializablePalette serializablePalette = new SerializablePalette(resource.get());
		try {
			ObjectOutputStream oos = new ObjectOutputStream(os);
			oos.writeObject(serializablePalette);
			// Flushes the object stream's buffered bytes into os; os itself is left open.
			oos.flush();
			return true;
		} catch (final IOException e) {
			// false tells Glide the write did not succeed.
			return false;
		}
	}
}
