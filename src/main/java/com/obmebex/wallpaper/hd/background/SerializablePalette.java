package com.obmebex.wallpaper.hd.background;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder for a palette; only the palette field is written, not the static map.
 */
final class SerializablePalette implements Serializable {

	/**
	 * Maps each target's key string to the target; targets with identical keys collide, and the
	 * later put wins.
	 */
	private static final Map<String, android.support.v7.d.c> paletteKeys = new HashMap<String, android.support.v7.d.c>();

	static {
		paletteKeys.put(keyOf(android.support.v7.d.c.b), android.support.v7.d.c.b);
		paletteKeys.put(keyOf(android.support.v7.d.c.a), android.support.v7.d.c.a);
		paletteKeys.put(keyOf(android.support.v7.d.c.c), android.support.v7.d.c.c);
		paletteKeys.put(keyOf(android.support.v7.d.c.e), android.support.v7.d.c.e);
		paletteKeys.put(keyOf(android.support.v7.d.c.f), android.support.v7.d.c.f);
		paletteKeys.put(keyOf(android.support.v7.d.c.d), android.support.v7.d.c.d);
		paletteKeys.put(keyOf(CustomPaletteTargets.FIRST), CustomPaletteTargets.FIRST);
		paletteKeys.put(keyOf(CustomPaletteTargets.SECOND), CustomPaletteTargets.SECOND);
		paletteKeys.put(keyOf(CustomPaletteTargets.THIRD), CustomPaletteTargets.THIRD);
		paletteKeys.put(keyOf(CustomPaletteTargets.FOURTH), CustomPaletteTargets.FOURTH);
		paletteKeys.put(keyOf(CustomPaletteTargets.FIFTH), CustomPaletteTargets.FIFTH);
		paletteKeys.put(keyOf(CustomPaletteTargets.SIXTH), CustomPaletteTargets.SIXTH);
		paletteKeys.put(keyOf(CustomPaletteTargets.SEVENTH), CustomPaletteTargets.SEVENTH);
		paletteKeys.put(keyOf(CustomPaletteTargets.EIGHTH), CustomPaletteTargets.EIGHTH);
	}

	/**
	 * Joins ten field values with underscores in a fixed order; changing the order changes every
	 * key.
	 */
	private static String keyOf(final android.support.v7.d.c swatch) {
		return ""
				+ swatch.j + "_"
				+ swatch.i[2] + "_"
				+ swatch.i[1] + "_"
				+ swatch.h[0] + "_"
				+ swatch.h[1] + "_"
				+ swatch.h[2] + "_"
				+ swatch.i[0] + "_"
				+ swatch.g[0] + "_"
				+ swatch.g[1] + "_"
				+ swatch.g[2];
	}

	android.support.v7.d.b palette;

	public SerializablePalette(final android.support.v7.d.b palette) {
		this.palette = palette;
	}
}
