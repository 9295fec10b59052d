/*
 * Draws one dashed line from the view's top-left corner. The line runs along the top edge when the
 * view is wider than tall, and down the left edge otherwise. onSizeChanged stores the size that
 * onDraw uses. setLineAttribute replaces the color, stroke width and dash pattern, then redraws.
 * Defaults are a light grey 2dp stroke with 5 on, 10 off dashes.
 */
package com.fenvemex.hsbb.beijing.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线view
 *
 */
public class ImaginaryLineView extends View {


    private Paint mPaint;
    private Path mPath;
    private PathEffect effects;
    private Context ct;
    private int defaultColor = Color.parseColor("#dcdcdc");
    private int width;
    private int height;

    public ImaginaryLineView(Context ct, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(ct, attrs, defStyleAttr);
        this.ct = ct;
        init();
    }

    public ImaginaryLineView(Context context) {
        this(context, null);
    }

    public ImaginaryLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both stay 0 until the first layout, so a draw before then produces a zero-length
        // vertical line.
        width = w;
        height = h;
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(defaultColor);
        mPaint.setStrokeWidth(dip2px(ct, 2));
        mPath = new Path();
        // Dash intervals are in pixels, 5 drawn then 10 skipped, starting at phase 0.
        effects = new DashPathEffect(new float[]{5, 10}, 0);
    }

    public void setLineAttribute(int color, float strokeWidth, float[] dash) {
        float[] ds;
        // Zero means use the default: color 0 keeps the grey, width 0 becomes 1dp, and a null dash
        // becomes 4 on 2 off; the width is in dp and is converted to pixels.
        int c = color == 0 ? defaultColor : color;
        float sw = strokeWidth == 0 ? 1 : strokeWidth;
        if (dash == null) {
            ds = new float[]{4, 2};
        } else {
            ds = dash;
        }
        effects = new DashPathEffect(ds, 0);
        mPaint.setStrokeWidth(dip2px(ct, sw));
        mPaint.setColor(c);
        invalidate();


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        mPath.moveTo(0, 0);
        // A square view draws vertically, since only a width strictly greater than the height
        // gives a horizontal line.
        if (width > height) {
            mPath.lineTo(width, 0);
        } else {
            mPath.lineTo(0, height);
        }

        mPaint.setPathEffect(effects);
        canvas.drawPath(mPath, mPaint);


    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example 2dp at density 2.75 gives 5.5 + 0.5,
        // truncated to 6.
        return (int) (dpValue * scale + 0.5f);
    }


}
