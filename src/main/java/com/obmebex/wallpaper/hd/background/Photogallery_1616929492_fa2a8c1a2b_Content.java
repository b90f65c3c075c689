/*
 * Shows the photos listed in a string-array resource as swipeable pages read from the app's
 * assets, and lets the user toggle captions, set the current photo as wallpaper, or share it.
 * PhotoPagerAdapter builds one PhotoViewerFragment per page and keeps weak references so caption
 * changes can reach live pages. A wallpaper request goes through requestStoragePermission, then
 * applyWallpaper, which usually calls attachAsWallpaper to export the asset to Pictures, look up
 * its MediaStore Uri and offer a set-as chooser. Direct WallpaperManager writes set
 * wallpaperPending, which the change receiver reads to confirm success. Sharing copies the asset
 * into private storage and sends a FileProvider Uri.
 */
package com.obmebex.wallpaper.hd.background;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The photo viewer: the gallery's photos in a pager, each one settable as wallpaper or shared.
 */
public class Photogallery_1616929492_fa2a8c1a2b_Content extends AndromoActivity implements ViewPager.OnPageChangeListener{

    PhotoViewPager pager;
    PhotoPagerAdapter pagerAdapter;
    int selectedIndex = -1;
    /**
     * When true, onCreate opens the pager at the page given by the "index_position" launch extra
     * instead of the first page.
     */
    private boolean scrollToExtraIndex = true;
    /**
     * Gates the wallpaper entries in both menus and is checked again inside applyWallpaper and
     * attachAsWallpaper, so a restricted build can never reach WallpaperManager.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isRestricted();
    private boolean shareEnabled = true;
    /**
     * False in this build, so the captions menu item is removed, and a fresh launch starts with
     * captions hidden.
     */
    private boolean captionsAvailable = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; both calls must stay paired.
     */
    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangeReceiver();
    /**
     * Set to true just before a direct WallpaperManager.setStream call. It is cleared when that
     * call fails or when the receiver shows its toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Copied into each new fragment by getItem and flipped by the captions menu item; saved and
     * restored under the key "CaptionState".
     */
    private boolean captionsShown;
    private ImageCache imageCache;
    /**
     * Set to 2 by requestStoragePermission and passed to the rationale dialog's request;
     * onRequestPermissionsResult handles only code 2.
     */
    private int permissionRequestCode;
    private static AndromoActivity.NavigationOptions navigationOptions = new AndromoActivity.NavigationOptions();

    // Shows a confirmation once the system reports that the wallpaper was changed by this screen
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Any wallpaper change fires this broadcast, so the flag limits the toast to changes
            // this screen made through setStream. The chooser path in attachAsWallpaper never sets
            // the flag, so a wallpaper set through the chooser shows no toast here.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Keeps only nearby pages' fragments alive, as FragmentStatePagerAdapter does. fragmentCache
     * maps a position to a weak reference so the activity can reach a live fragment without
     * keeping it in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {
        Map<Integer, WeakReference<Fragment>> fragmentCache;

        public PhotoPagerAdapter(final FragmentManager fm) {
            super(fm);
            fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();
        }

        @Override
        public final void destroyItem(final ViewGroup container, final int position, final Object object)
        {
            // The map entry stays after the page is destroyed, but its reference is cleared. The
            // captions loop in onOptionsItemSelected therefore gets null and skips that position.
            super.destroyItem(container, position, object);
            final WeakReference<Fragment> fragmentRef = fragmentCache.get(position);
            if(fragmentRef != null) {
                fragmentRef.clear();
            }
        }

        @Override
        public final int getCount()
        {
            // Sets the page count to the number of file names. getItem indexes the titles and
            // captions arrays with the same position, so they must be at least this long.
            return getResources().getStringArray(R.array.Photogallery_1616929492_fa2a8c1a2b_photo_files).length;
        }

        @Override
        public final Fragment getItem(final int position)
        {
            final Resources res = getResources();
            if(res == null) return null;

            final String[] filenames = res.getStringArray(R.array.Photogallery_1616929492_fa2a8c1a2b_photo_files);
            final String[] titles = res.getStringArray(R.array.Photogallery_1616929492_fa2a8c1a2b_photo_titles);
            final String[] captions = res.getStringArray(R.array.Photogallery_1616929492_fa2a8c1a2b_photo_captions);

            if((filenames == null) || (titles == null) || (captions == null)) return null;

            // Uses the same asset folder prefix as getImagePath, so a page and its wallpaper or
            // share copy refer to the same asset.
            final String filename = "Photogallery_1616929492_fa2a8c1a2b/gallery_0/" + filenames[position];
            final String title = titles[position];
            final String caption = captions[position];

            // Passes the current caption state so a page created after a toggle matches the pages
            // already on screen.
            return PhotoViewerFragment.newInstance(filename, title, caption, captionsShown, imageCache);
        }

        @Override
        public final Object instantiateItem(final ViewGroup container, final int position)
        {
            // Returns the fragment already held for this position, or builds one through getItem.
            // refreshFragment relies on this to reach an existing page.
            final Object fragObj = super.instantiateItem(container, position);
            if(fragObj != null)
            {
                final PhotoViewerFragment frag = (PhotoViewerFragment)fragObj;
                // Drops any older reference for this position before storing the new one, so the
                // map holds at most one reference per page.
                final WeakReference<Fragment> fragmentRef = fragmentCache.get(position);
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }
                fragmentCache.put(position, new WeakReference<Fragment>(frag));
            }

            return fragObj;
        }
    }

    private Uri exportImageToPictures(final int position, final boolean isWallpaper) {
        final String filename = getImagePath(position);
        if(filename == "") return null;

        final Uri uri = Uri.parse(filename);
        if(uri == null) return null;

        final File newImageFile;
        String fileBaseName = uri.getLastPathSegment();
        // The extension keeps its dot and uses the last one: "sea.view.jpg" gives ".jpg", and a
        // name without a dot gives "".
        String fileExt = (fileBaseName != null && fileBaseName.contains(".")) ? fileBaseName.substring(fileBaseName.lastIndexOf(".")) : "";

        // Wallpaper copies always use the base name "wallpaper" and keep the asset's extension.
        // Ordinary exports keep the asset's own name.
        if(isWallpaper) {
            // Using default filenames for wallpapers
            if ((fileBaseName == null) || ("".equals(fileBaseName))) {
                fileBaseName = "wallpaper";
                fileExt = ".jpg";
            }
            else {
                fileExt = fileBaseName.contains(".") ? fileBaseName.substring(fileBaseName.lastIndexOf(".")) : "";
                fileBaseName = "wallpaper";
            }
        }else {
            // Using default filenames for images
            if ((fileBaseName == null) || ("".equals(fileBaseName))) {
                fileBaseName = "image";
                fileExt = ".jpg";
            }
        }
        File file = null;
        // Froyo and later use the platform's public Pictures directory; older versions build the
        // path from the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
            newImageFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), File.separator + "4K Wallpapers");
        } else
        {
            newImageFile = new File(Environment.getExternalStorageDirectory()
                    + File.separator
                    + "Pictures"
                    + File.separator + "4K Wallpapers");

        }
        // If the folder cannot be created, opening the output file below fails with an IOException
        // and the method returns null.
        if (!newImageFile.exists()) {
            newImageFile.mkdirs();
        }
        String newFile = newImageFile.getAbsolutePath();
        if(newFile != null) {
            newFile = uniqueFilePath(newFile, fileBaseName, fileExt);
        }
        Uri newUri = null;
        if(newFile != null) {
            newUri = Uri.parse(newFile);
            if(newUri != null){
                file = new File(newUri.getPath());
            }
        }

        if(file != null) {
            try {
                // openFd works only for assets stored uncompressed in the package. Otherwise it
                // throws, and the exception is logged here and no Uri is returned.
                copyAssetToFile(getResources().getAssets().openFd(filename), file);
                // Announces the new file so the MediaStore can index it; findOrInsertMediaUri may
                // find the row the scanner creates.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri);
                sendBroadcast(mediaScanIntent);

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        return newUri;
    }

    /**
     * Maps a file path to a content Uri in MediaStore. It first looks for an image row whose DATA
     * column equals the absolute path and returns EXTERNAL_CONTENT_URI with that row's id
     * appended, e.g. id 42 gives ".../images/media/42". Otherwise it inserts a row for the path if
     * the file exists. It returns null when no row exists and the file is missing.
     */
    private static Uri findOrInsertMediaUri(Context context, File jpegImage)
    {
        String path = jpegImage.getAbsolutePath();
        Cursor c = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{ MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { path },
                null);

        if ( ( c != null ) && ( c.moveToFirst() ) )
        {
            // media URI is found; use that instead
            final int columnIndex = c.getColumnIndex(MediaStore.Images.Media._ID);
            final int id = c.getInt(columnIndex);
            // The cursor is closed on both branches before returning, since only the first row's
            // id is needed.
            c.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        else
        {
            if (c != null) c.close();
            if ( jpegImage.exists())
            {
                ContentValues values = new ContentValues();
                values.put( MediaStore.Images.Media.DATA, path );
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values );
            }
        }
        return null;
    }

    private static String uniqueFilePath(String file, String baseFileName, String fileExt) {
        String uniqueFileName = baseFileName + fileExt;
        File fileObject = new File(file, uniqueFileName);
        int number = 0;
        while(fileObject.exists()) {
            number++;
            uniqueFileName = baseFileName + number + fileExt;
            fileObject = new File(file, uniqueFileName);
        }
        return "file://" + file + File.separator + uniqueFileName;
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
    {
        // While dragging, both the left page and the one entering from the right are updated.
        // position+1 can equal the count on the last page; refreshFragment ignores it.
        refreshFragment(position, captionsShown, false);
        refreshFragment(position+1, captionsShown, false);
    }

    @Override
    public final void onPageScrollStateChanged(final int position)
    {
    }

    @Override
    public final void onPageSelected(final int position)
    {
        pager.primaryItem = null;

        refreshFragment(position, captionsShown, false);
    }

    private void refreshFragment(final int position, final boolean captionState, final boolean animate)
    {
        // Out-of-range positions are ignored, so callers may pass neighbours of the first or last
        // page.
        if((position < 0) || (position >= pagerAdapter.getCount())) return;
        // The page is looked up through instantiateItem, which reuses an existing fragment for
        // this position or builds one.
        final PhotoViewerFragment frag = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, position);
        if(frag == null) return;
        frag.updateCaptions(captionState, animate);
    }

    /**
     * Streams the asset into dst in 8 KiB chunks. Failures are printed and rethrown to the caller.
     * Both streams are closed in finally, whether the copy succeeded or not.
     */
    private static void copyAssetToFile(final AssetFileDescriptor src, final File dst) throws IOException {
        InputStream is = null;
        OutputStream os = null;

        try
        {
            byte[] buffer = new byte[8192];
            is = new BufferedInputStream(src.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(dst));

            int nRead;

            while((nRead = is.read(buffer)) != -1)
            {
                os.write(buffer, 0, nRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            try
            {
                if(is != null) is.close();
                if(os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    protected final boolean shouldShowAds()
    {
        return true;
    }

    @Override
    public final String[] getClassNames()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenTitle()
    {
        return "Photo";
    }

    @Override
    protected final String getActivityTitleText()
    {
        return getString(R.string.Photogallery_1616929492_fa2a8c1a2b_activity_title);
    }

    @Override
    protected final boolean shouldShowNavigation()
    {
        return navigationOptions.isEnabled(this,"none");}

    @Override
    protected final void setLayout()
    {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected final int getThemeStyle()
    {
        // Swaps each unpinned detail style for its pinned counterpart; any other theme passes
        // through unchanged.
        int themeId = super.getThemeStyle();

        if(themeId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            themeId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if(themeId == R.style.DetailOverrides_UnpinnedNoImage)
            themeId = R.style.DetailOverrides_PinnedNoImage;

        return themeId;
    }

    @Override
    public final void loadContentAd()
    {
        super.loadContentAd();

        final LinearLayout adLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        AdBanner.showBanner(this, adLayout, AdSettings.BannerSettings.DEFAULT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item)
    {
        final int position = pager.getCurrentItem();
        // The action applies to the page shown in the pager, not to menu info from the long press.
        if(position == -1) return super.onContextItemSelected(item);

        // The group ids match those used in onCreateContextMenu: 1 is wallpaper and 3 is share.
        // Group 2 is consumed without any action.
        switch(item.getGroupId())
        {
            case 2:
                break;

            case 1:
                // Setting the wallpaper always starts with the storage permission check. The
                // wallpaper itself is applied later by applyWallpaper.
                if(wallpaperEnabled)
                    requestStoragePermission();
                break;

            case 3:
                if(shareEnabled)
                {
                    final Intent shareIntent = createShareChooser(position);
                    if(shareIntent != null)
                        startActivity(shareIntent);
                }
                break;

            default:
                return super.onContextItemSelected(item);
        }

        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstance)
    {
        super.onCreate(savedInstance);

        setActivityTitle(R.string.Photogallery_1616929492_fa2a8c1a2b_activity_title);

        // A saved state wins, with true when the key is missing. A fresh launch takes
        // captionsAvailable.
        captionsShown = (savedInstance != null) ? savedInstance.getBoolean("CaptionState", true) : captionsAvailable;
        imageCache = ImageCache.getInstance(this);

        final IntentFilter wallpaperChangedIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangedReceiver, wallpaperChangedIntentFilter);

        // Create an adapter that when requested, will return a fragment representing an object in the collection.
        //
        // ViewPager and its adapters use support library fragments, so we must use getSupportFragmentManager.
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager, attaching the adapter.
        pager = (PhotoViewPager)findViewById(R.id.pager);

        // Converts 16 dp to pixels for the gap between pages; at a display density of 2.0 this is
        // 32 px.
        final int marginPixels = (int) android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(marginPixels);

        // The adapter must be set before setCurrentItem below; ViewPager ignores a current item
        // while it has no adapter.
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        // A long press on a page opens the wallpaper and share menu of onCreateContextMenu.
        registerForContextMenu(pager);

        if(scrollToExtraIndex) {
            final Bundle extras = getIntent().getExtras();
            int selectedIndex = -1;

            if (extras != null) {
                // A missing extra or -1 leaves the pager on page 0. ViewPager clamps an index past
                // the end to the last page.
                selectedIndex = extras.getInt("index_position", -1);
            }
            if (selectedIndex != -1) {
                pager.setCurrentItem(selectedIndex, false);
            }
        }

        // Begin Ad Code
        final LinearLayout adLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        AdBanner.showBanner(this, adLayout, AdSettings.BannerSettings.DEFAULT);
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if(wallpaperEnabled) {
            // Group ids 1 and 3 are what onContextItemSelected switches on, so changing them here
            // requires changing them there.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if(shareEnabled)
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if(menu != null)
        {
            if(!captionsAvailable) {
                // Items are removed after inflation, so the menu resource may keep them for builds
                // where they apply.
                menu.removeItem(R.id.captions);
            }

            if(!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // The share item is added in code with the id R.id.share so onOptionsItemSelected
            // handles it like an inflated item.
            final MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if(shareItem != null)
            {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }

        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperChangedReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId()) {

            case R.id.captions:
                // The current page animates its change. Other live pages are updated through their
                // weak references without animation. Pages not alive yet get the new state from
                // getItem when created.
                captionsShown = !captionsShown;
                final int currentPosition = pager.getCurrentItem();
                refreshFragment(currentPosition, captionsShown, true);
                for(int i=0; i<pagerAdapter.getCount(); ++i) {
                    final WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentCache.get(i);
                    final PhotoViewerFragment frag = (fragmentRef != null) ? (PhotoViewerFragment) fragmentRef.get() : null;
                    if((i != currentPosition) && (frag != null))
                        frag.updateCaptions(captionsShown, false);
                }
                return true;

            case R.id.set_as_wallpaper:
                requestStoragePermission();
                return true;

            case R.id.share:
                final Intent shareIntent = createShareChooser(pager.getCurrentItem());
                if(shareIntent != null)
                    startActivity(shareIntent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 2 is the request code used by requestStoragePermission.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission was granted, so the wallpaper can be applied.
                    applyWallpaper(pager.getCurrentItem());
                }
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstance)
    {
        if(savedInstance != null)
        {
            // Uses the same key and default as onCreate.
            captionsShown = savedInstance.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstance);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if(outState != null)
            outState.putBoolean("CaptionState", captionsShown);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * Both buttons share one listener, so the listener must check which button was pressed;
     * requestStoragePermission acts only on the positive one.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener okListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, okListener)
                .create()
                .show();
    }

    /**
     * Copies the page's asset into the app's private files folder under a name made of the current
     * time in milliseconds plus the asset's extension, such as "123456789.png". It then attaches a
     * FileProvider Uri for that copy to an ACTION_SEND intent. It returns null when sharing is
     * off, the asset path is empty, or any step of the copy throws.
     */
    private Intent createShareIntent(final int position){

        if(shareEnabled) {

            final Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("image/*");

            final String filename = getImagePath(position);
            if (filename != ""){

                // Expects the asset name to contain a dot; the dot is kept, so "a.png" gives
                // ".png".
                final String ext = filename.substring(filename.lastIndexOf("."));
                String temp_file = "" + System.currentTimeMillis() + ext;

                File f = new File(getFilesDir(),temp_file);
                try (final InputStream inputStream = getAssets().open(filename);
                     final FileOutputStream outputStream = new FileOutputStream(f)) {

                    byte[] buffer = new byte[1024]; // Adjust if you want
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer, 0, 1024)) > 0)
                    {
                        outputStream.write(buffer, 0, bytesRead);
                    }

                    // The provider authority is the package name followed by ".provider".
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(),
                            getPackageName() + ".provider", f);
                    // Lets the receiving app read the content Uri without any storage permission
                    // of its own.
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);

                } catch (Exception e) { return null;}


            } else {
                return null;
            }

            return sendIntent;
        } else {
            return null;
        }
    }

    /**
     * Wraps the share intent in a chooser titled with share_using; a null share intent gives a
     * null chooser.
     */
    private Intent createShareChooser(final int position){

        if(shareEnabled) {

            Intent sendIntent, shareChooser;
            sendIntent = createShareIntent(position);
            if(sendIntent != null)
                shareChooser = Intent.createChooser(sendIntent, getString(R.string.share_using));
            else
                return null;

            return shareChooser;

        }

        return null;
    }

    /**
     * Returns the prefixed asset path, or "" for a position outside the file-name array or an
     * empty entry.
     */
    private String getImagePath(final int position){
        // get the list of image file names from the string array resource
        final String[] filenames = getResources().getStringArray(R.array.Photogallery_1616929492_fa2a8c1a2b_photo_files);

        if((position >= 0 && position < filenames.length) && !"".equals(filenames[position])) {
            return "Photogallery_1616929492_fa2a8c1a2b/gallery_0/" + filenames[position];
        }
        else {
            return "";
        }
    }

    private void applyWallpaper(final int position)
    {
        if(wallpaperEnabled) {
            // Gingerbread and later, or a forced chooser, go through attachAsWallpaper. Older
            // versions write the asset straight into WallpaperManager.
            final boolean systemWallpaperSupported =
                    ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (WallpaperSupport.isChooserForced()));

            if(systemWallpaperSupported)
                attachAsWallpaper(position);
            else {
                final String filename = getImagePath(position);
                if(filename != "")
                {
                    try {
                        // Set before setStream so the change broadcast, which can arrive once the
                        // wallpaper is written, finds it true and shows the toast.
                        wallpaperPending = true;
                        final InputStream inStream = getResources().getAssets().open(filename);
                        WallpaperManager.getInstance(this).setStream(inStream);
                        inStream.close();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Exports the asset, resolves its MediaStore Uri and offers an ACTION_ATTACH_DATA chooser with
     * read and write grants. When no app handles the chooser, it uses the WallpaperSupport
     * fallback if one is reported, or else writes the asset into WallpaperManager as
     * applyWallpaper does.
     */
    private void attachAsWallpaper(final int position){

        if (!wallpaperEnabled){
            // Dont attempt if variable is not accessible
            return;
        }
        final String filename = getImagePath(position);
        if(filename != ""){
            // wallpaperEnabled is true past the check above, so the export always uses the
            // "wallpaper" file name.
            Uri wallpaperUri = exportImageToPictures(position, wallpaperEnabled);
            if(wallpaperUri == null) {
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                return;
            }
            Uri imageMediaUri = findOrInsertMediaUri(this, new File(wallpaperUri.getPath()));
            // When no media Uri can be found or made, the method ends without any message.
            if(imageMediaUri != null) {
                Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                attachIntent.setDataAndType(imageMediaUri, "image/*");
                attachIntent.putExtra("mimeType", "image/*");
                attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                // The chooser is started with the new-task flag.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(chooser);
                } catch (android.content.ActivityNotFoundException ex) {
                    if (WallpaperSupport.hasFallback()) {
                        WallpaperSupport.applyFallback(this);
                    } else {
                        try {
                            if (filename != "") {
                                wallpaperPending = true;
                                final InputStream inStream = getResources().getAssets().open(filename);
                                WallpaperManager.getInstance(this).setStream(inStream);
                                inStream.close();
                            }
                        } catch (IOException e) {
                            wallpaperPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        } catch (NullPointerException e) {

                        }
                    }
                }
            }
        }
    }

    /**
     * A permission already held leads straight to applyWallpaper for the current page. Otherwise
     * the user either sees the rationale dialog first or gets the system request directly. Either
     * way the result arrives in onRequestPermissionsResult with code 2.
     */
    private void requestStoragePermission(){
        permissionRequestCode = 2;
        // Check Permissions Now

        boolean isPermissionGranted =  ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (!isPermissionGranted) {

            // Provide rationale for permissions
            // fallback code for rational request window
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                showMessageDialog(getString(R.string.file_save_permission_request),
                        new  DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Only OK triggers the system request; Cancel closes the dialog
                                // and nothing else happens.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // Request permission from the user
                                    ActivityCompat.requestPermissions(Photogallery_1616929492_fa2a8c1a2b_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            permissionRequestCode);
                                }
                            }
                        });
            } else {

                // Request permission from the user
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }

        } else {

            // You already have the permission, just go ahead.
            applyWallpaper(pager.getCurrentItem());

        }
    }
}
