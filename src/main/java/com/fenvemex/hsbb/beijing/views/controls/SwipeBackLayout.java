/*
 * Lets an edge drag close an activity. attachToActivity moves the decor view's first child into
 * this layout, and ViewDragHelper tracks left-edge drags of that child. On release the child
 * settles either fully to the right or back to 0. computeScroll drives that settling frame by
 * frame. Once the child's left edge reaches the layout width, the activity finishes with no exit
 * animation. attachToActivity must run after the content has been set.
 */
package com.fenvemex.hsbb.beijing.views.controls;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an activity's content. Dragged from the left edge past a third of the width (or flung to
 * the right) the content slides out and the activity finishes; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * The share of the width the content's left edge must pass at release to finish, e.g. 0.3 ×
     * 1080 px = 324 px.
     */
    private static final float FINISH_RATIO = 0.3f;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Moves the activity's window content into this layout.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContentView = decor.getChildAt(0);
        // The child is removed first because a view can have only one parent.
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void scrollToFinishActivity() {
        mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the gesture is disabled, touches go to the content unchanged.
        return mEnable && mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Plain touches never capture; only onEdgeDragStarted captures the content.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            mDragHelper.captureChildView(mContentView, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat horizontal moves as drags.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(getWidth(), Math.max(0, left));
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // Any rightward release speed finishes. With no speed on a 1080 px layout, a release
            // at left 400 finishes and one at 300 slides back.
            boolean finish = xvel > 0 || child.getLeft() > getWidth() * FINISH_RATIO;
            mDragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
            ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
        }

        @Override
        public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
            // The isFinishing check keeps finish from running again while later position updates
            // still report the full width.
            if (left >= getWidth() && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }
    }
}
