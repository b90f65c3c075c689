package com.obmebex.wallpaper.hd.background;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Writes the palette, wrapped in SerializablePalette, with Java serialization.
 */
public class PaletteObjectEncoder implements com.bumptech.glide.load.f {
	@Override
	public boolean a(Object source, OutputStream os) {
		return serializePalette((com.bumptech.glide.load.b.l) source, os);
	}

	@Override
	public String a() {
		return PaletteObjectEncoder.class.getSimpleName();
	}

	private static boolean serializePalette(final com.bumptech.glide.load.b.l<android.support.v7.d.b> resource, final OutputStream os) {
		final SerializablePalette serializablePalette = new SerializablePalette(resource.a());
		try {
			// Left unclosed so the caller's stream stays open; the flush pushes buffered data
			// through.
			ObjectOutputStream oos = new ObjectOutputStream(os);
			oos.writeObject(serializablePalette);
			oos.flush();
			return true;
		} catch (final IOException e) {
			return false;
		}
	}
}
