/*
 * A process-wide singleton that keeps up to 32 images decoded from assets, keyed by asset path. On
 * a hit, load returns the image at once. On a miss, it queues a decode on one background thread
 * and posts the result to the main thread, which stores the image in the cache and only then
 * passes it to the caller's callback.
 */
package com.obmebex.wallpaper.hd.background;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's one cache of images decoded from its assets.
 */
public final class ImageCache {

	public interface Callback {
		void onImageLoaded(BitmapDrawable result);
	}

	private static ImageCache instance;

	private final Context context;
	/**
	 * LruCache's default sizeOf counts entries, so the limit is 32 images whatever their byte
	 * size; adding a 33rd evicts the one used least recently.
	 */
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(32);
	/**
	 * A single thread, so decodes run one at a time in the order they were requested.
	 */
	private final Executor executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ImageCache(final Context context) {
		this.context = context;
	}

	/**
	 * Keeps the application context, so the singleton does not hold on to the activity that first
	 * asked; synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized ImageCache getInstance(final Context context) {
		if (instance == null) {
			instance = new ImageCache(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the cached image at once; otherwise returns null, decodes the asset off the main
	 * thread, and hands it to the callback on the main thread.
	 */
	public BitmapDrawable load(final String assetPath, final Callback callback) {
		final BitmapDrawable cached = cache.get(assetPath);
		if (cached != null) {
			return cached;
		}
		// Each miss queues its own decode, so two loads of the same uncached path made before the
		// first one finishes both decode the asset.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Resources resources = context.getResources();
				Bitmap bitmap = null;
				try {
					final InputStream inputStream = resources.getAssets().open(assetPath);
					bitmap = BitmapFactory.decodeStream(inputStream);
					inputStream.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
				// When the asset is missing or cannot be decoded, the callback is never called and
				// the caller is left with the null it got back.
				if (bitmap == null) {
					return;
				}
				final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Cached before the callback runs, so a load made from inside the callback
						// finds the image already there.
						cache.put(assetPath, drawable);
						callback.onImageLoaded(drawable);
					}
				});
			}
		});
		// Null tells the caller the image is pending and will arrive through the callback.
		return null;
	}
}
