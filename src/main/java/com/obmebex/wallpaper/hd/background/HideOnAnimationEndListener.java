/*
 * Animation listener that hides a view once its animation ends; it holds the view only weakly, so
 * a view already collected is simply skipped.
 */
package com.obmebex.wallpaper.hd.background;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
	final WeakReference<View> viewRef;
	final int hiddenVisibility;

	public HideOnAnimationEndListener(final View view)
	{
		this.viewRef = new WeakReference<View>(view);
		// GONE, so the view also stops taking layout space.
		this.hiddenVisibility = View.GONE;
	}

	@Override
	public void onAnimationStart(final Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(final Animation animation)
	{
		// Null when the view has been garbage collected; nothing is done then.
		final View view = this.viewRef.get();
		if(view != null) {
			view.setVisibility(this.hiddenVisibility);
		}
	}

	@Override
	public void onAnimationRepeat(final Animation animation)
	{
	}
}
