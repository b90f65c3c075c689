/*
 * Base for dashboard screens: subclasses decide whether ads show and whether the action bar is
 * hidden. On creation it either hides the action bar or looks up this class's position in the
 * activity class list. It attaches the content banner only when ads are on, and prepares ads in
 * every case. The options menu gains an always-visible share action, and other items go to
 * MenuHelper before the base class.
 */
package com.obmebex.wallpaper.hd.background;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends AndromoRecyclerActivity {

    protected abstract boolean showsAds();
    protected abstract boolean hasHiddenActionBar();

    /**
     * Position of this activity in getActivityClasses. It stays -1 when the action bar is hidden
     * or no entry matches.
     */
    int navIndex = -1;
    private ImageView adImage = null;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (hasHiddenActionBar()) {
            // Hide the ActionBar on this activity
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else {
            if (navIndex == -1) {
                String[] activityClasses = getActivityClasses();
                String className = this.getClass().getName();
                String packagePrefix = getPackageName() + ".";
                // An entry matches only as a full class name, e.g. entry "MainActivity" matches
                // com.obmebex.wallpaper.hd.background.MainActivity.
                for (int i = 0, n = activityClasses.length; i < n; i++) {
                    if (className.equals(packagePrefix + activityClasses[i])) {
                        navIndex = i;
                        break;
                    }
                }
            }
        }

        if (showsAds()) {
            final LinearLayout contentAdLayout = (LinearLayout) this
                    .findViewById(R.id.contentAdLayout);
            AdBanner.attach(this, contentAdLayout);
        }
        // Runs whether or not showsAds returned true.
        AdBanner.prepare();
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // Added in code after the inflated menu, so it always appears, with the share icon, as an
        // action.
        MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (item != null) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after base teardown and drops the image and background drawables held by the ad
        // image.
        if (adImage != null) {
            adImage.setImageDrawable(null);
            adImage.setBackgroundDrawable(null);
            adImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                Intent shareIntent = FeatureFlags.createShareIntent(this);
                startActivity(shareIntent);
                return true;

            default:
                // MenuHelper gets the first chance at other items. The base class sees only the
                // items MenuHelper does not handle.
                return MenuHelper.handleItemSelected(this, item) || super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
}
