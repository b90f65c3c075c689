/*
 * Subclasses report whether they are enabled and their provider id, and prepare an ad view; showAd
 * fills a container and returns whether it did, and AdBanner passes the BannerSettings ordinal as
 * its int.
 */
package com.obmebex.wallpaper.hd.background;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * One banner ad provider.
 */
public abstract class AdHelperBase {
	protected abstract boolean isEnabled();

	protected abstract int getProviderId();

	protected abstract boolean setupAdView(Activity activity, View view);

	public abstract boolean showAd(Activity activity, ViewGroup viewGroup, int n);
}
