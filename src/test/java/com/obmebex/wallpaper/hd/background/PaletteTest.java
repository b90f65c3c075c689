/*
 * Decodes a bundled PNG into a Palette with PaletteStreamDecoder, encodes it with
 * PaletteResourceEncoder and feeds those bytes back through the same decoder. The decoder must
 * accept both image streams and its own encoded output, and must return the same swatch for each
 * target. The read-back palette then goes to PaletteTarget to check that it is delivered, and a
 * stream with no palette must raise IOException.
 */
package com.obmebex.wallpaper.hd.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
	private final PaletteStreamDecoder decoder = new PaletteStreamDecoder(new PaletteObjectDecoder(),
			new StreamBitmapDecoder(new BitmapPoolAdapter(), DecodeFormat.PREFER_ARGB_8888));

	@Test
	public void decodesTheImagesColoursAndReadsTheSamePaletteBackFromTheCache() throws Exception {
		final Resource<Palette> decoded = decoder.decode(RuntimeEnvironment.getApplication().getAssets()
				.open(PhotoIndexTest.GALLERY + "photo_1.png"), 96, 96);
		final Palette palette = decoded.get();
		boolean holdsRed = false;
		for (final Palette.Swatch swatch : palette.getSwatches()) {
			// All three bounds must hold: rgb(230, 20, 20) counts as red, while rgb(230, 80, 20)
			// fails on green.
			holdsRed |= Color.red(swatch.getRgb()) > 200 && Color.green(swatch.getRgb()) < 60 && Color.blue(swatch.getRgb()) < 60;
		}
		assertTrue(holdsRed);
		assertEquals(14, palette.getTargets().size());

		final ByteArrayOutputStream cached = new ByteArrayOutputStream();
		assertTrue(new PaletteResourceEncoder(new PaletteObjectEncoder()).encode(decoded, cached));
		final Palette readBack = decoder.decode(new ByteArrayInputStream(cached.toByteArray()), 96, 96).get();
		assertEquals(palette.getTargets().size(), readBack.getTargets().size());
		for (final Target target : palette.getTargets()) {
			final Palette.Swatch expected = palette.getSwatchForTarget(target);
			// Targets with no swatch compare as null on both sides, so a target that gains or
			// loses a swatch in the round trip fails here.
			assertEquals(expected == null ? null : expected.getRgb(), readBack.getSwatchForTarget(target) == null ? null : readBack.getSwatchForTarget(target).getRgb());
		}
		assertNotNull(readBack.getVibrantSwatch());

		final Palette[] delivered = new Palette[1];
		new PaletteTarget(new PaletteCallback() {
			@Override
			public void onPaletteLoaded(final Palette loaded) {
				delivered[0] = loaded;
			}
		}).onResourceReady(readBack, null);
		assertSame(readBack, delivered[0]);
	}

	@Test(expected = IOException.class)
	public void aMarkedStreamWithNoPaletteFails() throws Exception {
		// Three bytes that hold no palette must throw rather than yield an empty palette.
		decoder.decode(new ByteArrayInputStream(new byte[]{0, 1, 2}), 96, 96);
	}
}
