/*
 * Links PathMapActivity's annotated view fields and click methods to the views found under a
 * source view, and detaches them again in unbind. The constructor looks up each id as a required
 * view, casts it to the field's type where there is a field, and attaches a debouncing click
 * listener that calls the matching handler. Every clickable view is also kept in a private field,
 * because unbind needs it to remove the listener. unbind nulls the activity's view fields and
 * these references, and it works once; a second call throws.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvemex.hsbb.beijing.R;

public class PathMapActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulling it in unbind is what makes a second unbind fail.
   */
  private PathMapActivity target;

  /**
   * References kept only so unbind can remove each view's click listener, including for views that
   * have no field on the activity.
   */
  private View imgMyLocationView;
  private View linLineDetailsView;
  private View txtGoStationRemindView;
  private View linBusCommingView;
  private View imgBackView;
  private View linMetroLineView;
  private View linArrivedRemindView;
  private View linStationInfoView;
  private View linOfoBikeView;

  @UiThread
  public PathMapActivity_ViewBinding(PathMapActivity target) {
    // Binding to an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathMapActivity_ViewBinding(final PathMapActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, naming the field and method in its message, when the id is missing
    // from the layout; castView also fails when the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.img_my_location, "field 'imgMyLocation' and method 'clickMyLocation'");
    target.imgMyLocation = Utils.castView(view, R.id.img_my_location, "field 'imgMyLocation'", ImageView.class);
    imgMyLocationView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot start the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyLocation();
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_line_details, "field 'linLineDetails' and method 'clickLinesDetails'");
    target.linLineDetails = Utils.castView(view, R.id.lin_line_details, "field 'linLineDetails'", LinearLayout.class);
    linLineDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinesDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_go_arrived_remind, "field 'txtGoStationRemind' and method 'clickGoStationRemind'");
    target.txtGoStationRemind = Utils.castView(view, R.id.text_go_arrived_remind, "field 'txtGoStationRemind'", TextView.class);
    txtGoStationRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoStationRemind();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_query_bus, "field 'linBusComming' and method 'clickQueryBus'");
    target.linBusComming = Utils.castView(view, R.id.lin_query_bus, "field 'linBusComming'", LinearLayout.class);
    linBusCommingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQueryBus();
      }
    });
    // lineViewBus is a plain View, so it is stored without a cast.
    target.lineViewBus = Utils.findRequiredView(source, R.id.line_view_bus, "field 'lineViewBus'");
    target.busLine = Utils.findRequiredViewAsType(source, R.id.text_path, "field 'busLine'", TextView.class);
    target.pathinfo = Utils.findRequiredViewAsType(source, R.id.text_path_info, "field 'pathinfo'", TextView.class);
    // The back button, metro line, arrival reminder, station info and bike rows have click methods
    // but no activity fields, so only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickImgBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_metro_line, "method 'clickMetroLine'");
    linMetroLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMetroLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_arrived_remind, "method 'clickStationRemind'");
    linArrivedRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStationRemind();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_station_info, "method 'clickStationInfo'");
    linStationInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStationInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_ofo_bike, "method 'clickOfoBike'");
    linOfoBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOfoBike();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PathMapActivity target = this.target;
    // target is cleared before any other work, so an unbind repeated on the same binding throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMyLocation = null;
    target.linBottom = null;
    target.linLineDetails = null;
    target.txtGoStationRemind = null;
    target.linBusComming = null;
    target.lineViewBus = null;
    target.busLine = null;
    target.pathinfo = null;

    // Detaching the listeners lets the views stop holding the anonymous classes that reference the
    // activity.
    imgMyLocationView.setOnClickListener(null);
    imgMyLocationView = null;
    linLineDetailsView.setOnClickListener(null);
    linLineDetailsView = null;
    txtGoStationRemindView.setOnClickListener(null);
    txtGoStationRemindView = null;
    linBusCommingView.setOnClickListener(null);
    linBusCommingView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    linMetroLineView.setOnClickListener(null);
    linMetroLineView = null;
    linArrivedRemindView.setOnClickListener(null);
    linArrivedRemindView = null;
    linStationInfoView.setOnClickListener(null);
    linStationInfoView = null;
    linOfoBikeView.setOnClickListener(null);
    linOfoBikeView = null;
  }
}
