// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves: a plain
// ImageView with the constructors that layout inflation needs. Its pinch zoom is not rebuilt.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
	public PhotoView(final Context context) {
		super(context);
	}

	public PhotoView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}
}
