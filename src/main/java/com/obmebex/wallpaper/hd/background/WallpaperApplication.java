/*
 * Initializes OneSignalManager once per process when the application starts.
 */
package com.obmebex.wallpaper.hd.background;

import android.app.Application;

public class WallpaperApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		OneSignalManager.init(this);
	}
}
