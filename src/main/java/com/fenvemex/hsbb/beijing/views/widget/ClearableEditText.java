/*
 * Shows a clear icon at the right end of the field while it has focus and holds text, and empties
 * the field when a touch ends over that icon. The icon is recomputed on construction, on each text
 * change and on each focus change, and the touch handler finds it by reading the right compound
 * drawable back.
 */
package com.fenvemex.hsbb.beijing.views.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end while it has focus and text; touching the icon
 * empties it.
 */
public class ClearableEditText extends EditText {

    private Drawable mClearDrawable;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon is sized to the text size in pixels so it matches the line;
        // setCompoundDrawables draws with the bounds already set, so they must be set here first.
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clear = getCompoundDrawables()[2];
        // The hit area runs from the icon's left edge to the right edge: with width 300, right
        // padding 10 and icon 40, any x of 250 or more clears. Only ACTION_UP clears, so the
        // earlier events of the gesture still reach EditText.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable clear = hasFocus() && length() > 0 ? mClearDrawable : null;
        // The left, top and bottom drawables are kept as they are; only the right slot is set or
        // cleared.
        setCompoundDrawables(drawables[0], drawables[1], clear, drawables[3]);
    }
}
