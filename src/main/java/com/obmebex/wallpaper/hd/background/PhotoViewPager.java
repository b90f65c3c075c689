package com.obmebex.wallpaper.hd.background;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The viewer's pager; the screen clears primaryItem on every page change.
 */
public class PhotoViewPager extends ViewPager {
	Object primaryItem;

	public PhotoViewPager(final Context context) {
		super(context);
	}

	public PhotoViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
}
