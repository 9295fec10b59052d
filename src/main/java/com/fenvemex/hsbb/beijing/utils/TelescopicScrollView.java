/*
 * A ScrollView that stretches a header view when the user drags down while scrolled to the top,
 * and springs it back on release. setPullZoomView stores the header and its base height.
 * onTouchEvent then grows the header's layout height by 0.3 of the drag distance. resetZoomView
 * animates it back to the base over 200 ms. mScaling is shared state that tells the touch handler
 * whether a stretch is in progress and whether a release should trigger the reset.
 */
package com.fenvemex.hsbb.beijing.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class TelescopicScrollView extends ScrollView {

    final static String TAG = "TelescopicScrollView";
    private View zoomView;// zoomView：头部可拉伸view
    private int zoomViewInitHeight = 0;// 第一次加载zoomView时的高
    /**
     * This is the touch Y taken as the zero point of a stretch. It is refreshed on every move
     * while not scaling and at the top.
     */
    private float mFirstPosition = 0;

    /**
     * True from the first move at the top until UP or CANCEL. While it is true, moves resize the
     * header instead of scrolling.
     */
    private Boolean mScaling = false;

    public TelescopicScrollView(Context context) {
        super(context);
    }

    public TelescopicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelescopicScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param view 传入头部可拉伸view
     */
    public void setPullZoomView(View view) {
        try {
            zoomView = view;
            // MATCH_PARENT and WRAP_CONTENT are negative constants, not pixel heights. For them
            // the real height is read after layout through post, and until that runs
            // zoomViewInitHeight holds the negative constant.
            zoomViewInitHeight = zoomView.getLayoutParams().height;
            if (zoomViewInitHeight == ViewGroup.LayoutParams.MATCH_PARENT || zoomViewInitHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                zoomView.post(new Runnable() {

                    @Override
                    public void run() {
                        zoomViewInitHeight = zoomView.getHeight();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 头部可拉伸view恢复原来的时动画
     */
    private void resetZoomView() {
        try {
            final ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
            // h is captured once, so the animation goes linearly from the height at release to the
            // base. With h=500 and a base of 300, it shows 400 halfway and 300 at the end.
            final float h = zoomView.getLayoutParams().height;
            ValueAnimator anim = ObjectAnimator.ofFloat(0, 1).setDuration(200);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    lp.height = (int) (h - value * (h - zoomViewInitHeight));
                    zoomView.setLayoutParams(lp);
                }
            });
            anim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (zoomView != null) {
                ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
                switch (event.getAction()) {
                    // A release or cancel after a stretch triggers the reset animation.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Only a stretched header is reset. A plain release goes straight to
                        // super.
                        if (mScaling) {
                            mScaling = false;
                            resetZoomView();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!mScaling) {
                            // When not at the top, the move falls through to normal scrolling. At
                            // the top, the baseline is the current Y, so the first distance is 0.
                            if (getScrollY() == 0) {
                                mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
                            } else {
                                break;
                            }
                        }
                        // The drag is damped, so a 100 px pull gives distance 30 and a header
                        // height of base + 30.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.3);// 滚动距离乘以一个系数
                        // An upward drag below the baseline goes to normal scrolling, but mScaling
                        // keeps its value.
                        if (distance < 0) {// 当前位置比记录位置要小，正常返回
                            break;
                        }
                        // This is set even when distance is 0, so from the first move at the top
                        // the header is in stretching mode.
                        mScaling = true;
                        lp.height = zoomViewInitHeight + distance;
                        Log.d(TAG, "params.height == " + lp.height + ", zoomViewInitHeight == " + zoomViewInitHeight + ", distance == " + distance);
                        zoomView.setLayoutParams(lp);

                        // Consuming the event keeps the ScrollView from scrolling while the header
                        // stretches.
                        return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onTouchEvent(event);
    }

}
