/*
 * Sizes a RecyclerView to its content by measuring every adapter item in turn. onMeasure calls
 * measureScrapChild for each position, which fetches the item view from the recycler, measures it
 * with its margins, writes the result into the shared mMeasuredDimension array and returns the
 * view to the recycler. Sizes add up along the orientation, and the cross size comes from the
 * first item.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class MyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Reused for every item: measureScrapChild writes the width at 0 and the height at 1, and
     * onMeasure reads them right after each call; if a measurement throws, the previous item's
     * values stay in place and are counted again.
     */
    private int[] mMeasuredDimension = new int[2];

    public MyLinearLayoutManager(Context context) {
        super(context);
        // Both constructors turn auto-measure off so the item-based measurement is used.
        setAutoMeasureEnabled(false);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {

        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        //内容实际宽高
        int contentWidth = 0;
        int contentHeight = 0;

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);

        //LinearLayout实际宽高
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        //测量子view的宽高
        int itemCount = getItemCount();
        // Every position is bound and measured on each pass, so cost grows with the item count;
        // zero items give a 0 by 0 content size unless a spec is EXACTLY.
        for (int i = 0; i < itemCount; i++) {
            int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);

            //测量子view的宽高
            measureScrapChild(recycler, i, childWidthMeasureSpec, childHeightMeasureSpec, mMeasuredDimension);

            // For example, a vertical list with items 100, 120 and 80 px tall gets contentHeight
            // 300, and contentWidth takes the first item's width.
            if (getOrientation() == HORIZONTAL) {
                //水平方向宽度累加，高度以第一个子view为准
                contentWidth += mMeasuredDimension[0];
                if (i == 0) {
                    contentHeight = mMeasuredDimension[1];
                }
            } else {
                //垂直方向高度累加，宽度以第一个子view为准
                contentHeight += mMeasuredDimension[1];
                if (i == 0) {
                    contentWidth = mMeasuredDimension[0];
                }
            }
        }

        // An EXACTLY spec replaces the content size with the given size; AT_MOST and UNSPECIFIED
        // keep the summed size, even past the AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                contentWidth = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                contentHeight = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(contentWidth, contentHeight);
    }

    /**
     * 测量子view的宽高
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int i, int widthSpec, int heightSpec,
                                   int[] measuredDimension) {
        try {
            View view = recycler.getViewForPosition(i);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The padding sum is passed as used space, so a MATCH_PARENT child gets the
                // parent's spec minus the padding.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(),
                        p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(),
                        p.height);
                view.measure(childWidthSpec, childHeightSpec);

                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Returns the view to the recycler so that later layout can reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
