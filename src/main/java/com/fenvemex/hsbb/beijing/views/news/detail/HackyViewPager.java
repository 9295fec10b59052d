/*
 * A ViewPager whose touch interception tolerates an IllegalArgumentException from the base class,
 * logging it and letting the event pass on to the children.
 */
package com.fenvemex.hsbb.beijing.views.news.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

  public HackyViewPager(Context context) {
    super(context);
  }

  public HackyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Swallows IllegalArgumentException from the superclass and does not intercept in that case.
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    boolean result = false;
    try {
      result = super.onInterceptTouchEvent(event);
    } catch (IllegalArgumentException e) {
      // The stack trace is the only record of the failure; no pager state is changed.
      e.printStackTrace();
    }
    return result;
  }
}
