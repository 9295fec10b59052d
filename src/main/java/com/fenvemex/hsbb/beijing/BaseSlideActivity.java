/*
 * Adds an edge-swipe close to BaseActivity's screens. First the base onCreate sets the layout and
 * runs initialView and the presenters. Then a SwipeBackLayout takes over the window content, and
 * the three SwipeBackActivityBase methods hand their calls to it.
 */
package com.fenvemex.hsbb.beijing;

import android.os.Bundle;

import com.fenvemex.hsbb.beijing.views.controls.SwipeBackActivityBase;
import com.fenvemex.hsbb.beijing.views.controls.SwipeBackLayout;

/**
 * A screen that is closed by swiping it to the right from the left edge.
 */
public abstract class BaseSlideActivity extends BaseActivity implements SwipeBackActivityBase {

    private SwipeBackLayout mSwipeBackLayout;

    public BaseSlideActivity(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so setContentView has already filled the decor view
        // whose child attachToActivity moves.
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Works only after onCreate; before it the layout field is still null.
        mSwipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        mSwipeBackLayout.scrollToFinishActivity();
    }
}
