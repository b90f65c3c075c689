package com.obmebex.wallpaper.hd.background;

/**
 * The launcher: the dashboard with its action bar and its banner area.
 */
public class MainActivity extends DashboardActivity {
	@Override
	protected boolean showsAds() {
		return true;
	}

	@Override
	protected boolean hasHiddenActionBar() {
		return false;
	}
}
