/*
 * Paints text over a rounded background of one color, widening the span by twice the radius plus a
 * fixed offset.
 */
package com.fenvemex.hsbb.beijing.views.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {
	private int mColor;
	private int mSize;
	private int mRadius;
	private int offset = 10;

	public RadiusBackgroundSpan(int color, int radius) {
		this.mColor = color;
		this.mRadius = radius;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		// Example: 40 px of text with radius 5 measures 40 + 10 + 10 = 60; draw reuses this stored
		// width, so getSize must run first.
		mSize = (int) (paint.measureText(text, start, end) + mRadius * 2 + offset);
		return mSize;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		int rawColor = paint.getColor();
		paint.setColor(mColor);
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(x, y + paint.ascent(), x + mSize, y
				+ paint.descent()), mRadius, mRadius, paint);
		// Restore the caller's color so the text is not painted in the background color.
		paint.setColor(rawColor);
		canvas.drawText(text, start, end, x + mRadius + offset / 2, y, paint);
	}
}
