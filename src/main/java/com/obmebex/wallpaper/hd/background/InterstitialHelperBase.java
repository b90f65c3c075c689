/*
 * Subclasses report whether they are ready, loading or enabled and give their provider id; show
 * displays the ad in an activity, and release frees it.
 */
package com.obmebex.wallpaper.hd.background;

import android.app.Activity;

/**
 * One interstitial ad provider.
 */
public abstract class InterstitialHelperBase {
	protected abstract boolean isReady();

	protected abstract boolean isLoading();

	protected abstract int getProviderId();

	protected abstract boolean show(Activity activity);

	protected abstract boolean isEnabled();

	protected abstract void release();
}
