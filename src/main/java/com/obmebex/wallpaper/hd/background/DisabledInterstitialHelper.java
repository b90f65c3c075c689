/*
 * An interstitial helper that is never enabled, ready or loading and has no provider; show always
 * declines with false and release has nothing to free.
 */
package com.obmebex.wallpaper.hd.background;

import android.app.Activity;

public final class DisabledInterstitialHelper extends InterstitialHelperBase
{

	@Override
	protected final boolean isReady() {
		return false;
	}

	@Override
	protected final boolean isLoading() {
		return false;
	}

	@Override
	protected final int getProviderId() {
		return AdProviders.NONE;
	}

	@Override
	protected final boolean show(final Activity activity) {
		return false;
	}

	@Override
	protected final boolean isEnabled() {
		return false;
	}

	@Override
	protected final void release() {

	}
}
