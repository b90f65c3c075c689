/*
 * Builds one page of the photo viewer. newInstance puts the path, title, caption and caption
 * visibility into the fragment's arguments, which survive recreation, and keeps the shared
 * ImageCache in a plain field, which does not. onCreateView loads the photo through that cache and
 * applies the stored visibility. updateCaptions writes the new visibility into the arguments
 * first, so a view created later picks it up.
 */
package com.obmebex.wallpaper.hd.background;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo viewer: the photo, with its title and caption shown or hidden.
 */
public class PhotoViewerFragment extends Fragment {
	/**
	 * Argument keys; newInstance, onCreateView and updateCaptions must all use the same ones.
	 */
	private static final String PATH = "path";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String CAPTIONS_SHOWN = "captionsShown";

	private ImageCache imageCache;
	private View captionArea;

	public static PhotoViewerFragment newInstance(final String path, final String title, final String caption, final boolean captionsShown, final ImageCache imageCache) {
		final PhotoViewerFragment fragment = new PhotoViewerFragment();
		final Bundle args = new Bundle();
		args.putString(PATH, path);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(CAPTIONS_SHOWN, captionsShown);
		fragment.setArguments(args);
		// Kept only in a field, so a fragment the system recreates starts with null here, and
		// onCreateView handles that.
		fragment.imageCache = imageCache;
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final Bundle args = getArguments();
		final View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
		// A page the pager restored after recreation was not made by newInstance.
		if (imageCache == null) {
			// getInstance always returns the one process-wide cache, so this page shares it with
			// the pages made by newInstance.
			imageCache = ImageCache.getInstance(getActivity());
		}
		final String path = args.getString(PATH);
		final PhotoView photoView = (PhotoView) view.findViewById(R.id.photo);
		// The tag holds the path while the load is pending, and is cleared below when the image
		// comes back at once.
		photoView.setTag(path);
		final BitmapDrawable drawable = imageCache.load(path, new PhotoViewImageCallback(photoView, path));
		if (drawable != null) {
			photoView.setImageDrawable(drawable);
			photoView.setTag(null);
		}
		((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
		((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
		captionArea = view.findViewById(R.id.caption_area);
		// GradientDrawableCache returns the same drawable instance on every call, so all caption
		// areas share one background.
		captionArea.setBackgroundDrawable(GradientDrawableCache.getFadeDrawable());
		captionArea.setVisibility(args.getBoolean(CAPTIONS_SHOWN) ? View.VISIBLE : View.GONE);
		return view;
	}

	/**
	 * Shows or hides the title and caption; an animated hide fades them out before they go.
	 */
	public void updateCaptions(final boolean shown, final boolean animate) {
		// Stored before the early return below, so the choice still applies when the view does not
		// exist yet or is already in that state.
		getArguments().putBoolean(CAPTIONS_SHOWN, shown);
		// captionArea is null until onCreateView runs; for example, shown true while the area is
		// already VISIBLE leaves it as it is.
		if (captionArea == null || shown == (captionArea.getVisibility() == View.VISIBLE)) {
			return;
		}
		if (shown) {
			captionArea.setVisibility(View.VISIBLE);
		} else if (animate) {
			// The fade takes alpha from 1 to 0 over 300 ms; the listener receives the view so the
			// area can be hidden when the fade ends.
			final Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
			fadeOut.setDuration(300);
			fadeOut.setAnimationListener(new HideOnAnimationEndListener(captionArea));
			captionArea.startAnimation(fadeOut);
		} else {
			// Without animation the area is hidden at once.
			captionArea.setVisibility(View.GONE);
		}
	}
}
