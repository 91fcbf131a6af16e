/*
 * Draws the theme's list divider between RecyclerView rows, below each row in a vertical list or
 * to its right in a horizontal one, skipping empty and ad rows. getItemOffsets reserves a gap of
 * the divider's size beside each row that gets one, and onDraw paints the divider into that gap;
 * both use hasDivider, so they agree on which rows get one.
 */
package com.ixravel.batterysaver.ui.widget.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixravel.batterysaver.ui.messages.AdViewHolder;
import com.ixravel.batterysaver.ui.messages.EmptyViewHolder;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Asks the current theme for android:listDivider, read back as the first styled attribute.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable divider;

    private int orientation;


    public DividerItemDecoration(final Context context, final int orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray is recycled once the drawable is taken, as the platform requires.
        styledAttributes.recycle();

        setOrientation(orientation);
    }

    private void setOrientation(final int orientation) {
        // Only LinearLayoutManager.HORIZONTAL or VERTICAL pass; any other value makes the
        // constructor throw IllegalArgumentException.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }

        this.orientation = orientation;
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        // draw the dividers along the orientation of the list

        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            // Any orientation other than VERTICAL is horizontal, since setOrientation admits only
            // those two.
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(final Canvas c, final RecyclerView parent) {
        // calculate left and right for each child
        final int left = parent.getPaddingLeft();
        // The divider spans the list's width inside its padding, the same for every row.
        final int right = parent.getWidth() - parent.getPaddingRight();

        // the count of the items in the parent
        final int count = parent.getChildCount();

        // Only attached children are visited, so rows scrolled off screen get no divider.
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);

            // hasDivider is true for rows that are neither empty nor ad rows, and only those
            // rows are drawn.
            if (hasDivider(child, parent)) {
                final RecyclerView.LayoutParams childParams = (RecyclerView.LayoutParams) child.getLayoutParams();

                // calculate top and bottom for the divider
                final int top = child.getBottom() + childParams.bottomMargin;
                // For example, a row ending at 200 with a bottom margin of 8 and a 2px divider
                // draws it from 208 to 210.
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    private void drawHorizontal(final Canvas c, final RecyclerView parent) {
        // calculate top and bottom for the edges of the children
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        // count the number of items in the layout
        final int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);

            if (hasDivider(child, parent)) {
                final RecyclerView.LayoutParams childParams = (RecyclerView.LayoutParams) child.getLayoutParams();

                // calculate left and right edge of the divider
                final int left = child.getRight() + childParams.rightMargin;
                // Mirrors drawVertical: the divider starts past the row's right margin and is as
                // wide as the drawable.
                final int right = left + divider.getIntrinsicWidth();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                               final RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Reserves room under the row equal to the divider's height, which is where
                // drawVertical paints it.
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        } else {
            // Rows without a divider keep the default offsets.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    private boolean hasDivider(final View view, final RecyclerView parent) {
        final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);

        return !(viewHolder instanceof EmptyViewHolder) && !(viewHolder instanceof AdViewHolder);
    }
}
