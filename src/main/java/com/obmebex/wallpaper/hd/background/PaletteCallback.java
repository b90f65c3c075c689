/*
 * Receives a palette once it has finished loading.
 */
package com.obmebex.wallpaper.hd.background;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {
	void onPaletteLoaded(Palette palette);
}
