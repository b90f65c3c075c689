/*
 * Serializes a palette by hand, since Palette is not Serializable. writeObject stores the swatch
 * count, each swatch's colour and population, then the target count and a settings key per target;
 * readObject reads them in the same order, regenerates the palette from the swatches, and maps
 * each key back to a target through a static table of six standard and eight custom targets. A
 * target whose settings match none of these fourteen gives no entry from the table.
 */
package com.obmebex.wallpaper.hd.background;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable holder for a palette; only the palette is written, not the static map.
 */
final class SerializablePalette implements Serializable {

	/**
	 * Keyed by target settings rather than identity; if two targets had identical settings, the
	 * later put would win.
	 */
	private static final Map<String, Target> paletteKeys = new HashMap<String, Target>();

	static {
		paletteKeys.put(keyOf(Target.VIBRANT), Target.VIBRANT);
		paletteKeys.put(keyOf(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
		paletteKeys.put(keyOf(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
		paletteKeys.put(keyOf(Target.MUTED), Target.MUTED);
		paletteKeys.put(keyOf(Target.DARK_MUTED), Target.DARK_MUTED);
		paletteKeys.put(keyOf(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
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
	 * Joins ten settings with underscores, in the order exclusive, population weight, lightness
	 * weight, min, target and max lightness, saturation weight, min, target and max saturation;
	 * the order must stay stable or stored keys stop matching.
	 */
	private static String keyOf(final Target target) {
		return ""
				+ target.isExclusive() + "_"
				+ target.getPopulationWeight() + "_"
				+ target.getLightnessWeight() + "_"
				+ target.getMinimumLightness() + "_"
				+ target.getTargetLightness() + "_"
				+ target.getMaximumLightness() + "_"
				+ target.getSaturationWeight() + "_"
				+ target.getMinimumSaturation() + "_"
				+ target.getTargetSaturation() + "_"
				+ target.getMaximumSaturation();
	}

	/**
	 * Not written by default serialization, since writeObject never calls defaultWriteObject.
	 */
	Palette palette;

	public SerializablePalette(final Palette palette) {
		this.palette = palette;
	}

	/**
	 * Palette itself is not Serializable: its swatches (colour, population) and its targets, by
	 * key, are written instead.
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
		final List<Palette.Swatch> swatches = palette.getSwatches();
		// The count comes first so readObject knows how many colour/population pairs follow.
		out.writeInt(swatches.size());
		for (final Palette.Swatch swatch : swatches) {
			out.writeInt(swatch.getRgb());
			out.writeInt(swatch.getPopulation());
		}
		final List<Target> targets = palette.getTargets();
		out.writeInt(targets.size());
		for (final Target target : targets) {
			out.writeUTF(keyOf(target));
		}
	}

	/**
	 * Rebuilds the palette from the written swatches with the same targets, so each target gets
	 * the same swatch again.
	 */
	private void readObject(final ObjectInputStream in) throws IOException {
		final List<Palette.Swatch> swatches = new ArrayList<Palette.Swatch>();
		// Counts down from the stored count; zero reads no swatches.
		for (int i = in.readInt(); i > 0; i--) {
			// Java evaluates arguments left to right, so colour is read before population,
			// matching the write order.
			swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
		}
		final Palette.Builder builder = new Palette.Builder(swatches);
		// Removes the builder's default targets so only the stored ones apply.
		builder.clearTargets();
		for (int i = in.readInt(); i > 0; i--) {
			builder.addTarget(paletteKeys.get(in.readUTF()));
		}
		palette = builder.generate();
	}
}
