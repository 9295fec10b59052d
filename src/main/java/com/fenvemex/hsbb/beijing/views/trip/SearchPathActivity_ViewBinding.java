/*
 * Binds the eight view fields of SearchPathActivity by id and clears them again. The one-argument
 * constructor looks the views up under the activity window's decor view, and the two-argument one
 * searches any given root. A lookup fails with a message naming the field if an id is missing or
 * the view has the wrong type. unbind nulls the same fields and works once per binding, since a
 * second call throws.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.widget.ClearableEditText;

public class SearchPathActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null marks the binding as cleared.
   */
  private SearchPathActivity target;

  @UiThread
  public SearchPathActivity_ViewBinding(SearchPathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPathActivity_ViewBinding(SearchPathActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is absent or not of
    // the expected class.
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.input_start_address, "field 'startAddress'", ClearableEditText.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.input_end_address, "field 'endAddress'", ClearableEditText.class);
    target.imgSwitchAddress = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'imgSwitchAddress'", ImageView.class);
    target.layoutMetroLine = Utils.findRequiredViewAsType(source, R.id.layout_metro_line, "field 'layoutMetroLine'", RelativeLayout.class);
    target.layoutMetroTime = Utils.findRequiredViewAsType(source, R.id.layout_metro_time, "field 'layoutMetroTime'", RelativeLayout.class);
    target.layoutMetroExit = Utils.findRequiredViewAsType(source, R.id.layout_metro_exit, "field 'layoutMetroExit'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'tvSearch'", TextView.class);
    target.currentAddress = Utils.findRequiredViewAsType(source, R.id.text_current_address, "field 'currentAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPathActivity target = this.target;
    // Reading target and then nulling it makes a repeated unbind fail at once instead of clearing
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startAddress = null;
    target.endAddress = null;
    target.imgSwitchAddress = null;
    target.layoutMetroLine = null;
    target.layoutMetroTime = null;
    target.layoutMetroExit = null;
    target.tvSearch = null;
    target.currentAddress = null;
  }
}
