/*
 * The banner kinds; AdBanner passes each one's ordinal to showAd, so DEFAULT is 0 and CONTENT is
 * 1.
 */
package com.obmebex.wallpaper.hd.background;

final class AdSettings {
	enum BannerSettings {
		DEFAULT,
		CONTENT
	}
}
