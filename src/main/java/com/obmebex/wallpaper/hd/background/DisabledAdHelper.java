/*
 * An ad helper that never does anything: it reports itself disabled with no provider, and any
 * setup or show call returns false without touching the activity or view.
 */
package com.obmebex.wallpaper.hd.background;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledAdHelper extends AdHelperBase
{
	@Override
	protected final boolean isEnabled()
	{
		return false;
	}

	@Override
	protected final int getProviderId()
	{
		return AdProviders.NONE;
	}

	@Override
	protected final boolean setupAdView(final Activity activity, final View view)
	{
		return false;
	}

	@Override
	public final boolean showAd(final Activity activity, final ViewGroup viewGroup, final int n)
	{
		return false;
	}
}
