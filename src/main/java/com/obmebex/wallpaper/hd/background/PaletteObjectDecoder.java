package com.obmebex.wallpaper.hd.background;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads back what PaletteObjectEncoder writes; width and height are ignored.
 */
public class PaletteObjectDecoder implements com.bumptech.glide.load.e {

	private static com.bumptech.glide.load.b.l<android.support.v7.d.b> deserializePalette(final InputStream inputStream) throws IOException {
		final ObjectInputStream ois;
		// Any failure, including a wrong object type, surfaces as an IOException with the cause
		// attached.
		try {
			ois = new ObjectInputStream(inputStream);
			final Object o = ois.readObject();
			final SerializablePalette serializablePalette = (SerializablePalette) o;
			return new c_2<>(serializablePalette.palette);
		} catch (final Exception e) {
			throw new IOException("Cannot read palette", e);
		}
	}

	@Override
	public com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
		return deserializePalette((InputStream) source);
	}

	@Override
	public String a() {
		return PaletteObjectDecoder.class.getSimpleName();
	}
}
