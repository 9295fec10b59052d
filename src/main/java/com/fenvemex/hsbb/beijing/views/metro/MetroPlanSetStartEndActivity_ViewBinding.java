/*
 * Connects a MetroPlanSetStartEndActivity to its layout. The constructor looks up each widget by
 * id under a root view, stores it in the activity's field and, for six of them, attaches a click
 * listener that calls the matching activity method. Those six views are also kept here so unbind
 * can detach their listeners after clearing the activity's fields. unbind may run only once per
 * binding, and the lvHistory list gets a field but no listener.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.widget.ClearableEditText;

public class MetroPlanSetStartEndActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MetroPlanSetStartEndActivity target;

  /**
   * These view references are kept only so unbind can remove the click listeners set on them.
   */
  private View startAddressView;
  private View endAddressView;
  private View imgSwitchView;
  private View imgBackView;
  private View txtSearchView;
  private View txtClearHistoryView;

  @UiThread
  public MetroPlanSetStartEndActivity_ViewBinding(MetroPlanSetStartEndActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MetroPlanSetStartEndActivity_ViewBinding(final MetroPlanSetStartEndActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, naming the field and method from
    // this message; castView then checks that the view is a ClearableEditText.
    view = Utils.findRequiredView(source, R.id.input_start_address, "field 'startAddress' and method 'clickStart'");
    target.startAddress = Utils.castView(view, R.id.input_start_address, "field 'startAddress'", ClearableEditText.class);
    startAddressView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls clickStart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_end_address, "field 'endAddress' and method 'clickEnd'");
    target.endAddress = Utils.castView(view, R.id.input_end_address, "field 'endAddress'", ClearableEditText.class);
    endAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitchAddress' and method 'clickImgSwitch'");
    target.imgSwitchAddress = Utils.castView(view, R.id.img_switch, "field 'imgSwitchAddress'", ImageView.class);
    imgSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'clickImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'clickTxtSearch'");
    target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
    txtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTxtSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear_history, "field 'txtClearHistory' and method 'clickTxtClear'");
    target.txtClearHistory = Utils.castView(view, R.id.txt_clear_history, "field 'txtClearHistory'", TextView.class);
    txtClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTxtClear();
      }
    });
    // The history list is only assigned; its clicks are not wired here.
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetroPlanSetStartEndActivity target = this.target;
    // The target is cleared before the fields are, so a repeated call fails here rather than with
    // a NullPointerException on the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startAddress = null;
    target.endAddress = null;
    target.imgSwitchAddress = null;
    target.imgBack = null;
    target.txtSearch = null;
    target.txtClearHistory = null;
    target.lvHistory = null;

    startAddressView.setOnClickListener(null);
    startAddressView = null;
    endAddressView.setOnClickListener(null);
    endAddressView = null;
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtSearchView.setOnClickListener(null);
    txtSearchView = null;
    txtClearHistoryView.setOnClickListener(null);
    txtClearHistoryView = null;
  }
}
