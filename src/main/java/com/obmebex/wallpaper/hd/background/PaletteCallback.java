package com.obmebex.wallpaper.hd.background;

/**
 * Called by PaletteTarget once a palette load completes.
 */
public interface PaletteCallback {
	void onPaletteLoaded(android.support.v7.graphics.Palette palette);
}
