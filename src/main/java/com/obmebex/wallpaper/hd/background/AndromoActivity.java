package com.obmebex.wallpaper.hd.background;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the content screens: onCreate applies the theme, sets the layout and the title, and
 * loads the content ad when the screen shows ads.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	protected abstract boolean shouldShowAds();

	public abstract String[] getClassNames();

	protected abstract String getScreenTitle();

	protected abstract String getActivityTitleText();

	protected abstract boolean shouldShowNavigation();

	protected abstract void setLayout();

	public void loadContentAd() {
	}

	protected int getThemeStyle() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	protected void setActivityTitle(final int titleId) {
		setTitle(titleId);
	}

	/**
	 * The screen's navigation mode; "none" shows no navigation.
	 */
	public static final class NavigationOptions {
		public boolean isEnabled(final Activity activity, final String mode) {
			return !"none".equals(mode);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(getThemeStyle());
		super.onCreate(savedInstanceState);
		setLayout();
		setTitle(getActivityTitleText());
		if (shouldShowAds()) {
			loadContentAd();
		}
	}
}
