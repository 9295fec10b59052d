/*
 * Connects MetroFragment's views from the inflated layout to its fields: a city label, a search
 * label, a web view, and four option rows, each paired with an icon. Every clickable view gets a
 * DebouncingOnClickListener that forwards to the matching click method. Each of these views is
 * also stored in its own field so unbind can detach its listener. unbind may run once: it clears
 * the target, nulls all eleven view fields and removes the six listeners, and a repeated call
 * throws IllegalStateException.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.webview.NewsWeb;

public class MetroFragment_ViewBinding implements Unbinder {
  private MetroFragment target;

  private View view2131624152;

  private View view2131624123;

  private View view2131624186;

  private View view2131624433;

  private View view2131624435;

  private View view2131624437;

  @UiThread
  public MetroFragment_ViewBinding(final MetroFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView checks that the
    // view is a TextView. The message names both the field and the method that depend on the id.
    view = Utils.findRequiredView(source, R.id.txt_city, "field 'txtCity' and method 'clickCity'");
    target.txtCity = Utils.castView(view, R.id.txt_city, "field 'txtCity'", TextView.class);
    view2131624152 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling clickCity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'clickSearch'");
    target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
    view2131624123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    // The web view and the four icons are only assigned, not given listeners, so no extra
    // reference to them is kept.
    target.newsWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'newsWeb'", NewsWeb.class);
    view = Utils.findRequiredView(source, R.id.lin_arrived_remind, "field 'linArriveRemind' and method 'clickArriveRemind'");
    target.linArriveRemind = Utils.castView(view, R.id.lin_arrived_remind, "field 'linArriveRemind'", LinearLayout.class);
    view2131624186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArriveRemind();
      }
    });
    target.imgArriveRemind = Utils.findRequiredViewAsType(source, R.id.img_arrived_remind, "field 'imgArriveRemind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_last_metro, "field 'linLastMetro' and method 'clickLastMetro'");
    target.linLastMetro = Utils.castView(view, R.id.lin_last_metro, "field 'linLastMetro'", LinearLayout.class);
    view2131624433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLastMetro();
      }
    });
    target.imgLastMetro = Utils.findRequiredViewAsType(source, R.id.img_last_metro, "field 'imgLastMetro'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_exit_info, "field 'linExitInfo' and method 'clickExitInfo'");
    target.linExitInfo = Utils.castView(view, R.id.lin_exit_info, "field 'linExitInfo'", LinearLayout.class);
    view2131624435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExitInfo();
      }
    });
    target.imgExitInfo = Utils.findRequiredViewAsType(source, R.id.img_exit_info, "field 'imgExitInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_wc_info, "field 'linWcInfo' and method 'clickWcInfo'");
    target.linWcInfo = Utils.castView(view, R.id.lin_wc_info, "field 'linWcInfo'", LinearLayout.class);
    view2131624437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWcInfo();
      }
    });
    target.imgWcInfo = Utils.findRequiredViewAsType(source, R.id.img_wc_info, "field 'imgWcInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetroFragment target = this.target;
    // Guards against a second unbind; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCity = null;
    target.txtSearch = null;
    target.newsWeb = null;
    target.linArriveRemind = null;
    target.imgArriveRemind = null;
    target.linLastMetro = null;
    target.imgLastMetro = null;
    target.linExitInfo = null;
    target.imgExitInfo = null;
    target.linWcInfo = null;
    target.imgWcInfo = null;

    // Listeners are removed through the stored view references, because the target's fields have
    // already been nulled above.
    view2131624152.setOnClickListener(null);
    view2131624152 = null;
    view2131624123.setOnClickListener(null);
    view2131624123 = null;
    view2131624186.setOnClickListener(null);
    view2131624186 = null;
    view2131624433.setOnClickListener(null);
    view2131624433 = null;
    view2131624435.setOnClickListener(null);
    view2131624435 = null;
    view2131624437.setOnClickListener(null);
    view2131624437 = null;
  }
}
