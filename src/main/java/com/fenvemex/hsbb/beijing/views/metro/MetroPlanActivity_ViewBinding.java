/*
 * Connects MetroPlanActivity's view fields and click and touch handlers to the views found under a
 * root view, and releases them again in unbind. The one-argument constructor uses the activity's
 * window decor view as that root. The two-argument constructor looks up each required view, casts
 * it where a field needs it, assigns it to the target and keeps the three views that carry
 * listeners. unbind then clears the target's fields and detaches those listeners, and it may run
 * only once per binding.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.webview.NewsWeb;

public class MetroPlanActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value later marks the bindings as already cleared.
   */
  private MetroPlanActivity target;

  /**
   * The station-detail row, which has both a click and a touch listener; it is kept so unbind can
   * remove both of them.
   */
  private View view2131624166;

  private View view2131624170;

  private View view2131624119;

  @UiThread
  public MetroPlanActivity_ViewBinding(MetroPlanActivity target) {
    // Every lookup below is made under the decor view, so the whole window's layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public MetroPlanActivity_ViewBinding(final MetroPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", NewsWeb.class);
    target.detailsList = Utils.findRequiredViewAsType(source, R.id.details_list, "field 'detailsList'", RecyclerView.class);
    // This view serves both a field and a click handler, so it is found once untyped and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.text_go_arrived_remind, "field 'txtGoStationRemind' and method 'clickGoStationRemind'");
    target.txtGoStationRemind = Utils.castView(view, R.id.text_go_arrived_remind, "field 'txtGoStationRemind'", TextView.class);
    view2131624170 = view;
    // A debouncing listener is used rather than a plain one, so quick repeated taps are collapsed
    // into a single clickGoStationRemind call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoStationRemind();
      }
    });
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    target.txtStationNum = Utils.findRequiredViewAsType(source, R.id.txt_station_num, "field 'txtStationNum'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    // This one view gets two listeners. Touches go to touchsLinShowStation first, and if that
    // returns true the event is consumed and clickLinShowDetail is not reached.
    view = Utils.findRequiredView(source, R.id.lin_show_station, "method 'clickLinShowDetail' and method 'touchsLinShowStation'");
    view2131624166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinShowDetail();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touchsLinShowStation(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickImagBack'");
    view2131624119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImagBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MetroPlanActivity target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.detailsList = null;
    target.txtGoStationRemind = null;
    target.txtStart = null;
    target.txtEnd = null;
    target.txtStationNum = null;
    target.txtDistance = null;
    target.txtTime = null;
    target.txtPrice = null;
    target.linBottom = null;
    target.shadowView = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, from views that
    // may live longer than it.
    view2131624170.setOnClickListener(null);
    view2131624170 = null;
    view2131624166.setOnClickListener(null);
    view2131624166.setOnTouchListener(null);
    view2131624166 = null;
    view2131624119.setOnClickListener(null);
    view2131624119 = null;
  }
}
