package com.obmebex.wallpaper.hd.background;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Banner areas of the screens. No ad service exists in this build: every banner goes through
 * DisabledBannerHelper, so none shows.
 */
final class AdBanner {
	private static final AdHelperBase bannerHelper = new DisabledBannerHelper();

	static void attach(final Activity activity, final ViewGroup adLayout) {
		showBanner(activity, adLayout, AdSettings.BannerSettings.DEFAULT);
	}

	static boolean showBanner(final Activity activity, final ViewGroup adLayout, final AdSettings.BannerSettings settings) {
		return adLayout != null && bannerHelper.showAd(activity, adLayout, settings.ordinal());
	}

	/**
	 * Nothing to ready: this build has no ad service.
	 */
	static void prepare() {
	}
}
