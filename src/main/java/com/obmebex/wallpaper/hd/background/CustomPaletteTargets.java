package com.obmebex.wallpaper.hd.background;

import android.support.v7.graphics.Target;

/**
 * The eight extra palette targets, each on its own lightness band, so that no two of them, nor
 * any of the six defaults, share a key in SerializablePalette.
 */
final class CustomPaletteTargets {
	static final Target FIRST = band(0.0f, 0.125f);
	static final Target SECOND = band(0.125f, 0.25f);
	static final Target THIRD = band(0.25f, 0.375f);
	static final Target FOURTH = band(0.375f, 0.5f);
	static final Target FIFTH = band(0.5f, 0.625f);
	static final Target SIXTH = band(0.625f, 0.75f);
	static final Target SEVENTH = band(0.75f, 0.875f);
	static final Target EIGHTH = band(0.875f, 1.0f);

	private static Target band(final float minimumLightness, final float maximumLightness) {
		return new Target.Builder()
				.setMinimumLightness(minimumLightness)
				.setTargetLightness((minimumLightness + maximumLightness) / 2.0f)
				.setMaximumLightness(maximumLightness)
				.setExclusive(false)
				.build();
	}
}
