/*
 * Glide decoder that reads a palette stored with Java serialization: the stream must hold one
 * SerializablePalette, whose own readObject rebuilds the palette. Width and height are ignored.
 */
package com.obmebex.wallpaper.hd.background;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteObjectDecoder implements ResourceDecoder<InputStream, Palette> {

	private static Resource<Palette> deserializePalette(final InputStream inputStream) throws IOException {
		final ObjectInputStream ois;
		try {
			ois = new ObjectInputStream(inputStream);
			final SerializablePalette serializablePalette = (SerializablePalette) ois.readObject();
			return new SimpleResource<>(serializablePalette.palette);
		} catch (final Exception e) {
			// Any failure, including a wrong class or unknown class, is reported as an IOException
			// so Glide treats it as a failed decode.
			throw new IOException("Cannot read palette", e);
		}
	}

	@Override
	public Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
		return deserializePalette(source);
	}

	@Override
	public String getId() {
		return PaletteObjectDecoder.class.getSimpleName();
	}
}
