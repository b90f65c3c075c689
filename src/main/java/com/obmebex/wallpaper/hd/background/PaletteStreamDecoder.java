/*
 * Decodes a palette from either of two stream kinds by peeking at the first byte. A zero marks
 * data written by PaletteResourceEncoder, so that byte is consumed and the rest goes to the
 * palette decoder. Anything else is decoded as a bitmap, a palette is generated from it with the
 * eight custom targets, and the bitmap is recycled since only the palette is kept.
 */
package com.obmebex.wallpaper.hd.background;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteStreamDecoder implements ResourceDecoder<InputStream, Palette> {

	private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;
	private final ResourceDecoder<InputStream, Palette> paletteDecoder;

	public PaletteStreamDecoder(final ResourceDecoder<InputStream, Palette> paletteDecoder, final ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
		this.paletteDecoder = paletteDecoder;
		this.bitmapDecoder = bitmapDecoder;
	}

	private Resource<Palette> decodePalette(InputStream inputStream, final int width, final int height) throws IOException {
		// Buffering adds mark/reset support so the first byte can be peeked.
		if (!inputStream.markSupported()) {
			inputStream = new BufferedInputStream(inputStream);
		}

		boolean isBitmapStream = true;
		if (inputStream.markSupported()) {
			// A one-byte read limit is enough to peek and then rewind.
			inputStream.mark(1);
			// End of stream reads as -1 and is treated as image data too.
			isBitmapStream = (inputStream.read() != 0);
			inputStream.reset();
		} else {
			throw new IllegalArgumentException("Cannot peek");
		}

		if (isBitmapStream == false) {
			// Consumes the marker so the palette decoder starts at the serialized data.
			if (inputStream.read() != 0) {
				throw new IOException("Cannot read palette magic.");
			}
			return paletteDecoder.decode(inputStream, width, height);
		} else {
			final Resource<Bitmap> bitmapResource = bitmapDecoder.decode(inputStream, width, height);

			try {
				// clearFilters drops the default colour filters, so every colour in the bitmap can
				// become a swatch.
				Palette palette = new Palette.Builder(bitmapResource.get())
						.clearFilters()
						.addTarget(CustomPaletteTargets.FIRST)
						.addTarget(CustomPaletteTargets.SECOND)
						.addTarget(CustomPaletteTargets.THIRD)
						.addTarget(CustomPaletteTargets.FOURTH)
						.addTarget(CustomPaletteTargets.FIFTH)
						.addTarget(CustomPaletteTargets.SIXTH)
						.addTarget(CustomPaletteTargets.SEVENTH)
						.addTarget(CustomPaletteTargets.EIGHTH)
						.generate();

				// When the first build gives an empty list, a builder with the same targets is
				// made again, its targets are cleared, and it is built once more.
				if (palette.getSwatches().isEmpty()) {
					Palette.Builder aNonTargetedPaletteBuilder = new Palette.Builder(bitmapResource.get())
							.clearFilters()
							.addTarget(CustomPaletteTargets.FIRST)
							.addTarget(CustomPaletteTargets.SECOND)
							.addTarget(CustomPaletteTargets.THIRD)
							.addTarget(CustomPaletteTargets.FOURTH)
							.addTarget(CustomPaletteTargets.FIFTH)
							.addTarget(CustomPaletteTargets.SIXTH)
							.addTarget(CustomPaletteTargets.SEVENTH)
							.addTarget(CustomPaletteTargets.EIGHTH);
					aNonTargetedPaletteBuilder.clearTargets();
					palette = aNonTargetedPaletteBuilder.generate();
				}

				return new SimpleResource<>(palette);
			} finally {
				// Runs even if palette generation throws, so the bitmap resource is always
				// released.
				bitmapResource.recycle();
			}
		}
	}

	@Override
	public Resource<Palette> decode(final InputStream source, final int width, final int height) throws IOException {
		return decodePalette(source, width, height);
	}

	@Override
	public String getId() {
		return PaletteStreamDecoder.class.getSimpleName();
	}
}
