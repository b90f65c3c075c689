package com.obmebex.wallpaper.hd.background;

/**
 * Receives the position of the item that was selected.
 */
public interface ColorCallback {
	public void onItemSelected(int position);
}
