/*
 * GridView that lays out all its rows instead of scrolling them. onMeasure passes an AT_MOST
 * height of Integer.MAX_VALUE >> 2, which fits the measure spec's 30 size bits, so the grid takes
 * its full content height.
 */
package com.fenvemex.hsbb.beijing.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NavGridview extends GridView {
    public NavGridview(Context context) {
        super(context);
    }

    public NavGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with an unbounded height so all rows are shown
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
