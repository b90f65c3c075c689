/*
 * Builds one vertical fade drawable, a rectangle shaded from fully transparent at the top to
 * mostly opaque black at the bottom, and keeps it in a small LRU cache. Every call after the first
 * returns the same cached instance, so callers share one drawable object.
 */
package com.obmebex.wallpaper.hd.background;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawableCache {

	/**
	 * Holds up to ten entries; only one key is ever stored by the shown code.
	 */
	private static final LruCache<Integer, Drawable> drawableCache = new LruCache<Integer, Drawable>(10);

	public static Drawable getFadeDrawable() {
		// Fixed key under which the fade drawable is stored and looked up.
		final int cacheKey = -1526726204;
		Drawable drawable = drawableCache.get(cacheKey);
		if (drawable == null) {
			final float minFraction = 0.0f;
			final float startX = 0.0f;
			final float startY = 0.0f;
			final float endX = 0.0f;
			final float endY = 1.0f;
			final int baseColor = 0xE5000000;
			final float exponent = 3.0f;
			final int stepCount = 12;
			final PaintDrawable paintDrawable = new PaintDrawable();
			paintDrawable.setShape(new RectShape());
			final int[] colors = new int[stepCount];
			for (int i = 0; i < stepCount; ++i) {
				// Alpha rises with the cube of the step position over twelve evenly spaced
				// colours, so the fade stays faint for most of the height; with base alpha 229,
				// step 0 gives 0, step 5 gives 229 × (5/11)³ ≈ 21, and step 11 gives 229.
				colors[i] = Color.argb((int) (Color.alpha(baseColor) * Math.max(minFraction, Math.min(1.0f, (float) Math.pow(i * 1.0f / (stepCount - 1), exponent)))), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
			}
			paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
				@Override
				public Shader resize(final int width, final int height) {
					// The gradient runs from the top edge to the bottom edge at x = 0; with no
					// positions given the twelve colours are spread evenly, and CLAMP repeats the
					// end colours beyond them.
					return new LinearGradient(width * startX, height * startY, width * endX, height * endY, colors, null, Shader.TileMode.CLAMP);
				}
			});
			drawableCache.put(cacheKey, paintDrawable);
			drawable = paintDrawable;
		}
		return drawable;
	}
}
