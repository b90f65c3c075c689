/*
 * A constant holder; NONE equals zero.
 */
package com.obmebex.wallpaper.hd.background;

final class AdProviders {
	static final int NONE = 0;
}
