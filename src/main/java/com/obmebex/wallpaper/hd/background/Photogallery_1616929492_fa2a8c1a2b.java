/*
 * Shows a grid of photo thumbnails bundled as app assets and lets the user open, share or set any
 * photo as wallpaper. onCreate sizes square thumbnails from the display and builds a PhotoAdapter.
 * Its view holders send taps to onItemSelected, which launches a companion content screen, and
 * long presses to a context menu handled in onContextItemSelected. Setting a wallpaper first needs
 * write-storage permission. It then either streams the asset straight into WallpaperManager, or
 * copies it into the public Pictures folder, registers it with the media store and offers an
 * attach-data chooser. The wallpaperPending flag is shared between the direct paths and
 * WallpaperChangedReceiver, so only a change started here shows the success toast.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1616929492_fa2a8c1a2b extends AndromoActivity implements ColorCallback  {

	
	/**
	 * Computed once when the class loads. It gates the wallpaper menu entry, the context-menu
	 * listener and both wallpaper methods, each of which returns early when it is false.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isRestricted();
	/**
	 * Together with wallpaperEnabled, decides whether view holders register a context menu at all.
	 */
	private static boolean shareEnabled = true;
    private static AndromoActivity.NavigationOptions navigationOptions = new AndromoActivity.NavigationOptions();

	protected RecyclerView recyclerView;
    PhotoAdapter adapter;
	/**
	 * -1 means no initial index yet; onCreate fills it from MenuHelper only in that case.
	 */
	int initialIndex = -1;
	private int savedIndex = -1;
	/**
	 * Set just before a direct WallpaperManager write, and cleared on failure or once the receiver
	 * reports the change. This keeps the success toast from appearing for wallpaper changes made
	 * outside this screen.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only listens while the activity
	 * exists.
	 */
	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangedReceiver();
	
	/**
	 * Both values are derived from the display in onCreate; they stay 0 if the layout has no
	 * RecyclerView.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 1 selects a spaced grid; 0 or any other value selects a single linear list.
	 */
	private int layoutMode = 1;
	protected RecyclerView.LayoutManager layoutManager;


	/**
	 * Copies the photo asset at position into a "4K Wallpapers" folder under the public Pictures
	 * folder and returns a file URI to the copy. It returns null when the entry is empty or the
	 * copy fails. In wallpaper mode the base name becomes "wallpaper" and the extension is kept,
	 * so "sunset.png" becomes "wallpaper.png". A missing name becomes "wallpaper.jpg", or
	 * "image.jpg" when not in wallpaper mode.
	 */
	private Uri copyAssetToPictures(int position, boolean wallpaper)
	{
		String path = photoPath(position);
		if (path == "") return null;
		Uri assetUri = Uri.parse(path);
		if (assetUri == null) return null;
		
		String fileName = assetUri.getLastPathSegment();
        // The extension keeps its leading dot, so "a.b.jpg" gives ".jpg"; a name with no dot gets
        // an empty extension.
        String fileExt = (fileName != null && fileName.contains(".")) ? fileName.substring(fileName.lastIndexOf(".")) : "";
		if (wallpaper)
		{
			if (fileName == null || "".equals(fileName))
			{
		        fileName = "wallpaper";
		        fileExt = ".jpg";
			}
			else 
			{
		        fileExt = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")) : "";
				fileName = "wallpaper";
			}
		}
		else
		{
			if (fileName == null || "".equals(fileName))
			{
		        fileName = "image";
		        fileExt = ".jpg";
			}
		}
		
		
        // Find or create a save directory
        File saveDirectory;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			saveDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "4K Wallpapers");
		else
			saveDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "4K Wallpapers");
		// The result of mkdirs is not checked; a folder that could not be created shows up later
		// as an IOException from the copy, which makes the method return null.
		if (!saveDirectory.exists())
		{
			saveDirectory.mkdirs();
		}
		
		// Get a file save path
		String saveDir = saveDirectory.getAbsolutePath();
		String saveFilePath = null;
		if (saveDir != null) 
		{
			// Picks a name not already taken in the folder, so a repeated save never overwrites an
			// earlier copy.
			saveFilePath = uniqueFileUri(saveDir, fileName, fileExt);
		}
		Uri imageFile = (saveFilePath != null) ? Uri.parse(saveFilePath) : null;
		
		// The file URI is turned back into a File through its path, because the copy needs a real
		// file target.
		File file = (imageFile != null) ? new File(imageFile.getPath()) : null;
		
        if (file != null) {
            try {
                AssetFileDescriptor afd = getResources().getAssets().openFd(path);
                copyAsset(afd, file);
                
                // Asks the media scanner to index the new file so it can appear in galleries and
                // in the media store lookup done afterwards.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageFile);
                sendBroadcast(scanIntent);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
		return imageFile;
	}
	
    /**
     * Look for an image URI matching the specified image file in the image content provider.
     * If it is not found, add an image and return a Uri to it.
     * @param context An Android context.
     * @param imageFile A File pointing to an image file.
     * @return A Uri referencing the image file, or null if an error occurs.
     */
    private static Uri findOrInsertMediaUri(Context context, File imageFile) {
    	// The lookup matches the absolute path stored in the DATA column, so the File must name
    	// the same path the scanner recorded.
    	String filePath = imageFile.getAbsolutePath();
        Cursor cur = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath },
                null);
         
        // Only the first match is used if several rows share the path; the cursor is closed on
        // both branches before returning.
        if (cur != null && cur.moveToFirst()) {
            int index = cur.getColumnIndex(android.provider.MediaStore.MediaColumns._ID);
            int id = cur.getInt(index);
            cur.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (cur != null) {
            cur.close();
        }
         
        // With no row yet, for example when the scan broadcast has not been processed, a minimal
        // row holding only the path is inserted and its content URI is returned.
        if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);

            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
         
        return null;
    }
  
    private static String uniqueFileUri(String savePath, String fileName, String fileExt)
    {
    	String uniqueName = fileName + fileExt;
    	File file = new File(savePath, uniqueName);
        int num = 0;
        while (file.exists()) {
            num++;
            uniqueName = fileName + num + fileExt;
            file = new File(savePath, uniqueName);
        }
         
        return "file://" + savePath + File.separator + uniqueName;
    }
    
    /**
     * Streams the asset behind afd into dst, overwriting dst. Errors are printed and then rethrown
     * so the caller can treat the copy as failed.
     */
    private static void copyAsset(AssetFileDescriptor afd, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));

            /* Copy 8kB at a time */
            byte[] buf = new byte[8192];
            int len;
            // read returns -1 at end of stream; only len bytes of each chunk are written, so a
            // short last read is copied exactly.
            while ((len = in.read(buf))!=-1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
            	if (in != null) in.close();
            	if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

	/**
	 * Maps a gallery position to its asset-relative path under the gallery folder. An empty entry
	 * in the photo file array yields "", which every caller checks before use. i must be a valid
	 * index of that array.
	 */
	private String photoPath(int i)
	{
	    String[] photos = getResources().getStringArray(R.array.Photogallery_1616929492_fa2a8c1a2b_photo_files);
		return !"".equals(photos[i]) ? "Photogallery_1616929492_fa2a8c1a2b/gallery_0/" + photos[i] : "";
	}

	/**
	 * Sets the photo at the given position as wallpaper, either directly through the
	 * WallpaperManager or by offering a chooser of suitable applications.
	 */
	private void applyWallpaper(int position)
	{
		if (!wallpaperEnabled) return;
		
		// On those versions, or when the chooser is forced, the copy-and-choose route is used; the
		// direct stream below is reached only on older platforms.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserForced())
		{
			setAsWallpaper(position);
			return;			
		}
		
		// Get wallpaper data
		String path = photoPath(position);
		if (path == "") return;
		
		// Set wallpaper in manager
		try {
			// Set before the write so the WALLPAPER_CHANGED broadcast it triggers finds the flag
			// and shows the success toast.
			wallpaperPending = true;
			
			InputStream inputStream = getResources().getAssets().open(path);
			
			WallpaperManager wm = WallpaperManager.getInstance(this);
			wm.setStream(inputStream);
			inputStream.close();
		}
		catch (IOException e)
		{
			wallpaperPending = false;
			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Copies the image to the pictures folder and prompts the user for a means of setting it as
	 * a wallpaper, using the setDataAndType method to find a suitable application. If no
	 * application can be found, a fallback is used or the wallpaper is set directly.
	 */
	private void setAsWallpaper(int position)
	{
		if (!wallpaperEnabled) return;
		
		// Get wallpaper data
		String path = photoPath(position);
		if (path == "") return;
		
		// Copy image to file system
		boolean isWallpaper = true;
		// The asset is first copied to a real file so that it can be given a media store content
		// URI below.
		Uri imageFile = copyAssetToPictures(position, isWallpaper);
		if (imageFile == null)
		{
			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			return;
		}
		// When no media URI can be obtained, nothing further happens and no message is shown.
		Uri wallpaperUri = findOrInsertMediaUri(this, new File(imageFile.getPath()));
		
		// Use setDataAndType to get a suitable image setter
		if (wallpaperUri != null)
		{
		    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(wallpaperUri, "image/*");
			intent.putExtra("mimeType", "image/*");
			// Grants the chosen app access to the content URI; NEW_TASK starts the chooser in its
			// own task.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
			// Check if a picker is available
			try {
				startActivity(chooser);
			}
            // If not, either use the fallback, or set the wallpaper directly
            catch (ActivityNotFoundException e)
            {
                // The direct write below repeats applyWallpaper's older-platform path, streaming
                // the original asset rather than the copy.
                if (WallpaperSupport.hasFallback())
                {
                    WallpaperSupport.applyFallback(this);

                }
                else
                {
                    try {
                        if (path != "")
                        {
                            try {
                                wallpaperPending = true;

                                InputStream inputStream = getResources().getAssets().open(path);

                                WallpaperManager wm = WallpaperManager.getInstance(this);
                                wm.setStream(inputStream);
                                inputStream.close();
                            }
                            catch (IOException ioe)
                            {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    catch (NullPointerException npe)
                    {
                        // Ignored
                    }
                }

            }
		}

	}
	
    public static final class PhotoAdapter extends 
    RecyclerView.Adapter
    {
    	/**
    	 * Adapter positions index this thumbnail array. The same positions are later passed to
    	 * photoPath, which reads the separate photo file array.
    	 */
    	String[] fileNames;
	    Resources resources;
	    /**
	     * The array of index thumbnail file names.
	     */
	    int fileNamesResId = R.array.Photogallery_1616929492_fa2a8c1a2b_photo_index_files;
    	private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        private ColorCallback clickListener;

        private int thumbSize;
        
		/**
		 * thumbSize is the square edge in pixels applied to every thumbnail; callback receives the
		 * taps from each view holder.
		 */
		public PhotoAdapter(Context context, final int thumbSize, ColorCallback callback) 
		{
	    	inflater = LayoutInflater.from(context);
        	imageCache = ImageCache.getInstance(context);
        	resources = context.getResources();
        	
        	fileNames = resources.getStringArray(fileNamesResId);        	
        	
        	this.thumbSize = thumbSize;
        	clickListener = callback;
		}
        
        @Override
        public int getItemCount() 
        {
            // The item count comes from the thumbnail array alone.
            return fileNames.length;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) 
        {
        	PhotoViewHolder vh = (PhotoViewHolder)holder;
            if (vh != null) 
            {
                if (vh.thumbnail != null) 
                {
            		// Create image target to update on demand
					final String filePath = "Photogallery_1616929492_fa2a8c1a2b/gallery_0/" + fileNames[position];
					ImageTarget target = new ImageTarget(vh.thumbnail, filePath);
                	vh.thumbnail.setTag(filePath);
                	
                	// Load from cache
					final BitmapDrawable drawable = imageCache.load(filePath, target);

					// Show the image right away if it was cached
					if (drawable != null) 
					{ 
	                	vh.thumbnail.setImageDrawable(drawable);
	                	// A cache hit clears the tag, since nothing is pending for this view any
	                	// more.
	                	vh.thumbnail.setTag(null);
					}
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
        {
        	// The view holder, not the adapter, sizes the thumbnail and installs the click and
        	// context-menu listeners.
        	View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
        	return new PhotoViewHolder(v, thumbSize, clickListener);
        }
        
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
        {
                ImageView thumbnail = null;

        		private ColorCallback clickListener;
        		public PhotoViewHolder(View itemView, final int thumbSize, ColorCallback callback)
                {
                        super(itemView);
                        
                        clickListener = callback;
                        itemView.setOnClickListener(this);
                        // With neither feature enabled no context menu is registered, so a long
                        // press does nothing.
                        if (wallpaperEnabled || shareEnabled)
                        	itemView.setOnCreateContextMenuListener(this);
                        
                        thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
                        if (thumbnail != null)
                        	thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
                @Override
                public void onClick(View view) 
                {
                    if (clickListener != null) 
                    {
                        // getAdapterPosition can be RecyclerView.NO_POSITION while the adapter
                        // updates; it is passed on unchanged.
                        int position = getAdapterPosition();
                    	clickListener.onItemSelected(position);
                    }
                }
                
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
                {
        		    // Each entry's item id carries this adapter position, and its group id picks
        		    // the action. Menu.FIRST (1) means wallpaper and Menu.FIRST+2 (3) means share,
        		    // matching the cases in onContextItemSelected.
        		    int position = getAdapterPosition();
                    menu.setHeaderTitle(R.string.photo_context_menu_title);
                    
                    if (wallpaperEnabled) {
                        menu.add(Menu.FIRST+0, position, 0, R.string.photo_context_menu_wallpaper);
                    }
                    if (shareEnabled) {
                        menu.add(Menu.FIRST+2, position, 0, R.string.photo_context_menu_share);
                    }
                }
        }
    }
    
	
	/**
	 * The request code and position are stored before asking for permission so that
	 * onRequestPermissionsResult can finish the wallpaper action on the same photo.
	 */
	int permissionRequestCode;
	private int selectedPosition;

	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
	    // The item id is the adapter position set in onCreateContextMenu.
	    int position = item.getItemId();
	    // The item id is the adapter position; with no position there is no photo to act on.
	    if (position == RecyclerView.NO_POSITION) return super.onContextItemSelected(item);
	    
	    // Group ids follow the menu built by PhotoViewHolder: 1 is wallpaper and 3 is share. Group
	    // 2 is consumed without any action.
	    switch (item.getGroupId())
	    {
	    case 1:
	        if (!wallpaperEnabled) return true;
	        
	        // Request permission to save the file
	        int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
	           
	        permissionRequestCode = 2;
	        selectedPosition = position;
	        // With permission already granted the wallpaper is applied at once. Otherwise it is
	        // applied later from the permission callback, and only if the user grants it.
	        if (permissionCheck != PackageManager.PERMISSION_GRANTED) 
	        {
		        // Should we show an explanation?
		        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) 
		        {
		            String message = getString(R.string.file_save_permission_request);
		            DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() 
		            {
			            public void onClick(DialogInterface dialog, int which) 
			            {
			                // Cancel just closes the dialog without requesting, so no wallpaper is
			                // applied.
			                switch (which)
			                {
				            case DialogInterface.BUTTON_POSITIVE:
				                // Immediately prompt the user for a permission
			                    ActivityCompat.requestPermissions(Photogallery_1616929492_fa2a8c1a2b.this,
			                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
			                            permissionRequestCode);
			                    break;
			                 
				            case DialogInterface.BUTTON_NEGATIVE:
			                	break;
				            }
			            }
		            };
		               
		            // Show the reason for the permission request, then ask again
		            AlertDialog.Builder builder = new AlertDialog.Builder(this)
			            .setMessage(message)
			            .setPositiveButton(android.R.string.ok, ok)
			            .setNegativeButton(android.R.string.cancel, ok);
		            builder.create().show();
		               
		        } 
		        else 
		        {
		            // Prompt the user for permission
		            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
		        }
	        }
	        else
	        {
	            applyWallpaper(position);
	        }
	        return true;
	    case 2:
	    	return true;
	        
	    case 3:
	        Intent shareIntent = null;
	        if (shareEnabled)
	        {
		        shareIntent = new Intent(Intent.ACTION_SEND);
		        shareIntent.setType("image/jpeg");
		        String path = photoPath(position);
		        if (path != "")
		        {
			        // The photo is shared through the app's asset content provider, with the
			        // asset-relative path from photoPath appended to the provider URI.
			        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.obmebex.wallpaper.hd.background.provider.FileAssetProvider/" + path));
			        shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
		        }
		        else
		        {
		        	// An empty photo entry leaves nothing to share, so no activity is started.
		        	shareIntent = null;
		        }
	        }
	        if (shareIntent != null)
	        {
	            startActivity(shareIntent);
	        }

	        return true;
	    }
	    // Any other group falls through to the base activity.
	    return super.onContextItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) 
	{
		// Only code 2, the wallpaper permission request, is handled here; other codes go to the
		// base class.
		if (requestCode != 2)
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		
	    switch (requestCode) 
	    {
	        case 2: 
	        {
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) 
	            {
	                // Uses the position saved when the request was made, since the callback does
	                // not carry one.
	                applyWallpaper(selectedPosition);
	            }
	            break;
	        }
	    }
	}
	
	// When the wallpaper broadcast receiver receives a message
	final class WallpaperChangedReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// If a set wallpaper event is pending, notify the user of its successful setting
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				// Reset so that a later change made by another app shows no toast.
				wallpaperPending = false;
			}
		}
	}

	// Determine whether or not we should advertise
	@Override
	protected final boolean shouldShowAds() {
		return false;
	}

	// Get the string array of class names
	@Override
	public final String[] getClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	// Get the English version of the screen title
	@Override
	protected final String getScreenTitle() {
		return "Photo Index";
	}

	// Get text for the activity title
	@Override
	protected final String getActivityTitleText() {
		return getString(R.string.Photogallery_1616929492_fa2a8c1a2b_activity_title);
	}

	@Override
	protected final boolean shouldShowNavigation() {
		return navigationOptions.isEnabled(this, "none");
	}

	// Set the activity layout ID of this content screen
	@Override
	protected final void setLayout() {
		setContentView(R.layout.photo_index_main);
	}

    @Override
    public final void loadContentAd() {
        super.loadContentAd();
        // Attaches the banner to the content ad container after the base class has loaded the ad.
        AdBanner.attach(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final IntentFilter intentFilter = new IntentFilter(
				Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(wallpaperChangedReceiver, intentFilter);

		if (initialIndex == -1) {
			initialIndex = MenuHelper.getInitialIndex(this);
		}
		
		// Set the activity title
		setActivityTitle(R.string.Photogallery_1616929492_fa2a8c1a2b_activity_title);

		// Grab the RecyclerView
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null)
		{
	        // Determine a thumbnail size
	        final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // The first estimate is a third of the smaller display side, then it is adjusted so
            // the columns fill the width evenly. For 1000x1920 this gives 333, and 1000/333 = 3
            // columns; but 1000/333.0 is about 3.003, so there are 4 columns and a final edge of
            // 1000/4 = 250. For 1080x1920 the edge is 360, which divides evenly: 3 columns of 360.
            thumbnailSize = Math.min(display.getWidth()/3, display.getHeight()/3);
            columnCount = display.getWidth()/thumbnailSize;
            // Rounding the column count up means the final edge never exceeds the first estimate.
            if (columnCount < display.getWidth()/(double)thumbnailSize) {
                columnCount++;
            }
            // Integer division can leave up to columnCount-1 spare pixels across the width.
            thumbnailSize = display.getWidth()/columnCount;

			// Set recyclerview properties
			recyclerView.setHasFixedSize(true);
	        
	        // Pick a linear or grid layout manager
	        switch (layoutMode)
	        {
	        case 0: layoutManager = new LinearLayoutManager(this); break;
	        case 1: layoutManager = new GridLayoutManager(this, columnCount); break;
	        default: layoutManager = new LinearLayoutManager(this); break;
	        }
	        recyclerView.setLayoutManager(layoutManager);
			
			// Create the photo adapter
			adapter = new PhotoAdapter(this, thumbnailSize, this);

			// Add spacing
			if (layoutMode == 1)
	            recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0f));

			// Use the adapter
	        recyclerView.setAdapter(adapter);
		}

		AdBanner.attach(this, (LinearLayout) findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches registerReceiver in onCreate, so the receiver stops with the activity.
		unregisterReceiver(wallpaperChangedReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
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

	@Override
	public void onItemSelected(int position) {
		// Create a new intent for the content screen
		Intent intent;
		try {
			// The content screen class is found at runtime by appending "_Content" to this class's
			// name. If that class does not exist, the exception is swallowed and the tap does
			// nothing.
			intent = new Intent(this, Class.forName(
					"com.obmebex.wallpaper.hd.background.Photogallery_1616929492_fa2a8c1a2b" + "_Content"));
			// If a content screen already exists in the task, the activities above it are closed
			// instead of a new one being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			// Tell the content screen which photo to show
			intent.putExtra("index_position", position);

			// Launch the content screen
			Navigator.launch(this, intent);		
		} catch (ClassNotFoundException e) {
			// Do nothing
		}
	}
}
