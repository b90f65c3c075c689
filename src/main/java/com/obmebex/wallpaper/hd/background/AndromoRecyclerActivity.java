/*
 * Shows the screens listed in the activity_000_classes array as rows of a vertical RecyclerView.
 * Each row shows the activity's manifest label, or its class name when the package manager cannot
 * find it, and a tap starts that activity through Navigator. The class names are simple names,
 * which are joined to the package name to make the component.
 */
package com.obmebex.wallpaper.hd.background;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lists the app's screens (activity_000_classes) by their titles; a tap opens that screen.
 */
public abstract class AndromoRecyclerActivity extends AppCompatActivity {

	/**
	 * Each entry must be a simple class name in the app's own package, because onBindViewHolder
	 * puts the package name and a dot in front of it.
	 */
	public String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_main);
		// The layout must contain a view with id list; otherwise findViewById returns null and the
		// next line throws a NullPointerException.
		final RecyclerView list = (RecyclerView) findViewById(R.id.list);
		list.setLayoutManager(new LinearLayoutManager(this));
		list.setAdapter(new ScreenAdapter(getActivityClasses()));
	}

	final class ScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final String[] classNames;

		ScreenAdapter(final String[] classNames) {
			this.classNames = classNames;
		}

		@Override
		public int getItemCount() {
			return classNames.length;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			// Inflated with attachToRoot false because RecyclerView adds the row itself; the root
			// of simple_list_item_1 is a TextView, which onBindViewHolder relies on when it casts
			// itemView.
			final View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
			// RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
			// hold the row.
			return new RecyclerView.ViewHolder(view) {
			};
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			// For example, the entry Foo in package p gives the component p.Foo.
			final ComponentName component = new ComponentName(getPackageName(), getPackageName() + "." + classNames[position]);
			CharSequence title = classNames[position];
			try {
				// loadLabel gives the label declared in the manifest, so a listed screen shows its
				// screen name rather than its class name.
				title = getPackageManager().getActivityInfo(component, 0).loadLabel(getPackageManager());
			} catch (final PackageManager.NameNotFoundException e) {
				// Not in the manifest: the class name stands as the title.
			}
			((TextView) holder.itemView).setText(title);
			// Rows are recycled, so each bind installs a new listener; a reused row then opens the
			// screen for its new position, not its old one.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					Navigator.launch(AndromoRecyclerActivity.this, new Intent().setComponent(component));
				}
			});
		}
	}
}
