package com.obmebex.wallpaper.hd.background;

/**
 * Receives the selected color as an int.
 */
public interface ColorCallback {
	public void onColorSelected(int color);
}
