/*
 * Spaces RecyclerView items evenly: each item gets half the requested spacing on every side and
 * the list gets the same padding, so 8 dp gives 4 dp per side, 8 dp between items and 8 dp at the
 * edges.
 */
package com.obmebex.wallpaper.hd.background;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
    private int spacing;

    public SpacingItemDecoration(Context context, float spacingDP)
    {
        this.spacing = DisplayUtils.dpToPx(context, spacingDP / 2.0f);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Padding is set only when it differs, checked on the left side alone.
        if (parent.getPaddingLeft() != spacing)
        {
            parent.setPadding(spacing, spacing, spacing, spacing);
            // Lets items scroll through the padding area instead of being clipped at it.
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
