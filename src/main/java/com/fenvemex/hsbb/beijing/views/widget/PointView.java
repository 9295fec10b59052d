/*
 * Draws a filled anti-aliased circle whose diameter is the view's width, in a color read from the
 * PointView styleable or by default the app's red text color. The centre uses width/2 for both x
 * and y, so a view that isn't square either leaves space below or clips the circle.
 */
package com.fenvemex.hsbb.beijing.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvemex.hsbb.beijing.R;

/**
 * 圆点
 */

public class PointView extends View {

    private final Paint paint;
    private final Context context;
    private int colorRes;


    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PointView);
        // Index 0 is the first attribute declared in the PointView styleable; when it is unset,
        // getColor falls back to the red resource.
        colorRes = typedArray.getColor(0,
                context.getResources().getColor(R.color.text_color_red));
        typedArray.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        int center = getWidth() / 2;

        paint.setColor(colorRes);
        canvas.drawCircle(center, center, getWidth() / 2, paint);

        super.onDraw(canvas);
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        // Does not call invalidate, so a new color appears only on the next redraw.
        this.colorRes = colorRes;
    }


}
