/*
 * Connects StationNotifyActivity's views to its fields and handler methods using ButterKnife's
 * Unbinder contract. The constructor looks up each required view under a root view, casts it into
 * the activity's field, and attaches listeners that call the matching activity method. Every view
 * that gets a listener is also kept in a private field of this class, so unbind can detach the
 * listeners after it has cleared the activity's fields. unbind clears the bindings, and a second
 * call throws.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvemex.hsbb.beijing.R;

public class StationNotifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind uses this to detect a
   * repeat call.
   */
  private StationNotifyActivity target;

  /**
   * Private view fields, one for each view that receives listeners, read only by unbind.
   * txtHistory and the four line views get no listener, so they have no field here.
   */
  private View view2131624213;

  private View view2131624217;

  private View view2131624135;

  private View view2131624136;

  private View view2131624139;

  private View view2131624140;

  private View view2131624214;

  private View view2131624221;

  private View view2131624227;

  private View view2131624224;

  private View view2131624212;

  private View view2131624177;

  private View view2131624229;

  private View view2131624231;

  private View view2131624233;

  private View view2131624235;

  private View view2131624237;

  @UiThread
  public StationNotifyActivity_ViewBinding(StationNotifyActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public StationNotifyActivity_ViewBinding(final StationNotifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing under the root, and castView fails if the view
    // has the wrong type. The description string names the field and method involved, so the
    // failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.txt_set_target_station, "field 'txtTargetStation' and method 'targetStation'");
    target.txtTargetStation = Utils.castView(view, R.id.txt_set_target_station, "field 'txtTargetStation'", TextView.class);
    view2131624213 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls targetStation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.targetStation();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_alter, "field 'txtAlter' and method 'alterPlace'");
    target.txtAlter = Utils.castView(view, R.id.txt_alter, "field 'txtAlter'", TextView.class);
    view2131624217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alterPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_home, "field 'txtHome' and method 'txtHome'");
    target.txtHome = Utils.castView(view, R.id.txt_home, "field 'txtHome'", TextView.class);
    view2131624135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_home_station, "field 'txtHomeStation' and method 'txtHomeStation'");
    target.txtHomeStation = Utils.castView(view, R.id.txt_home_station, "field 'txtHomeStation'", TextView.class);
    view2131624136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtHomeStation();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_commpany, "field 'txtCommpany' and method 'txtCommpany'");
    target.txtCommpany = Utils.castView(view, R.id.txt_commpany, "field 'txtCommpany'", TextView.class);
    view2131624139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtCommpany();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_commpany_station, "field 'txtCommpanyStation' and method 'txtCommpanyStation'");
    target.txtCommpanyStation = Utils.castView(view, R.id.txt_commpany_station, "field 'txtCommpanyStation'", TextView.class);
    view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtCommpanyStation();
      }
    });
    // The open-remind checkbox gets three listeners: checked-change, a debounced click and touch.
    // Its touch listener returns target.onTouch's result, and on Android a true result consumes
    // the event, so the checkbox neither toggles nor gets the click.
    view = Utils.findRequiredView(source, R.id.cb_open_station_remind, "field 'cbOpenRemind', method 'cbOpenRemindCheckedChange', method 'cbOpenRemind', and method 'onTouch'");
    target.cbOpenRemind = Utils.castView(view, R.id.cb_open_station_remind, "field 'cbOpenRemind'", CheckBox.class);
    view2131624214 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state. The listener also fires when code calls setChecked and the
        // state changes, not only on taps.
        target.cbOpenRemindCheckedChange(p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbOpenRemind();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p1);
      }
    });
    // The transfer checkbox has checked-change and click listeners but no touch listener, so a tap
    // toggles it and then runs cbTransferRemind.
    view = Utils.findRequiredView(source, R.id.cb_transfer_station, "field 'cbTransferRemind', method 'cbTransferRemindCheckedChange', and method 'cbTransferRemind'");
    target.cbTransferRemind = Utils.castView(view, R.id.cb_transfer_station, "field 'cbTransferRemind'", CheckBox.class);
    view2131624221 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.cbTransferRemindCheckedChange(p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbTransferRemind();
      }
    });
    // Bound the same way as the transfer checkbox: the new state goes to
    // cbNotificationRemindCheckedChange, and taps also call cbNotificationRemind.
    view = Utils.findRequiredView(source, R.id.cb_notification_remind, "field 'cbNotificationRemind', method 'cbNotificationRemindCheckedChange', and method 'cbNotificationRemind'");
    target.cbNotificationRemind = Utils.castView(view, R.id.cb_notification_remind, "field 'cbNotificationRemind'", CheckBox.class);
    view2131624227 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.cbNotificationRemindCheckedChange(p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbNotificationRemind();
      }
    });
    // The shake checkbox gets only a checked-change listener, so unbind clears just that one
    // listener for it.
    view = Utils.findRequiredView(source, R.id.cb_shake_remind, "field 'cbShakeRemind' and method 'cbShakeRemindCheckedChange'");
    target.cbShakeRemind = Utils.castView(view, R.id.cb_shake_remind, "field 'cbShakeRemind'", CheckBox.class);
    view2131624224 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.cbShakeRemindCheckedChange(p1);
      }
    });
    // Tapping the current-place text calls clickMyLocation.
    view = Utils.findRequiredView(source, R.id.txt_current_place, "field 'txtCurrentPlace' and method 'clickMyLocation'");
    target.txtCurrentPlace = Utils.castView(view, R.id.txt_current_place, "field 'txtCurrentPlace'", TextView.class);
    view2131624212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyLocation();
      }
    });
    // The history label is bound with a type check but no listener, so it needs no private view
    // field.
    target.txtHistory = Utils.findRequiredViewAsType(source, R.id.txt_history_line, "field 'txtHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_clear_history, "field 'txtClearHistory' and method 'clickClearHistory'");
    target.txtClearHistory = Utils.castView(view, R.id.txt_clear_history, "field 'txtClearHistory'", TextView.class);
    view2131624177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearHistory();
      }
    });
    // Each of the five history entries has its own click method, from clickHistoryOne to
    // clickHistoryFive, rather than one shared handler with a position.
    view = Utils.findRequiredView(source, R.id.txt_history_one, "field 'txtHistoryOne' and method 'clickHistoryOne'");
    target.txtHistoryOne = Utils.castView(view, R.id.txt_history_one, "field 'txtHistoryOne'", TextView.class);
    view2131624229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHistoryOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_history_two, "field 'txtHistoryTwo' and method 'clickHistoryTwo'");
    target.txtHistoryTwo = Utils.castView(view, R.id.txt_history_two, "field 'txtHistoryTwo'", TextView.class);
    view2131624231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHistoryTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_history_three, "field 'txtHistoryThree' and method 'clickHistoryThree'");
    target.txtHistoryThree = Utils.castView(view, R.id.txt_history_three, "field 'txtHistoryThree'", TextView.class);
    view2131624233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHistoryThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_history_four, "field 'txtHistoryFour' and method 'clickHistoryFour'");
    target.txtHistoryFour = Utils.castView(view, R.id.txt_history_four, "field 'txtHistoryFour'", TextView.class);
    view2131624235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHistoryFour();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_history_five, "field 'txtHistoryFive' and method 'clickHistoryFive'");
    target.txtHistoryFive = Utils.castView(view, R.id.txt_history_five, "field 'txtHistoryFive'", TextView.class);
    view2131624237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHistoryFive();
      }
    });
    // The four line views are bound as plain View fields, with no cast and no listener.
    target.lineOne = Utils.findRequiredView(source, R.id.histroy_line_one, "field 'lineOne'");
    target.lineTwo = Utils.findRequiredView(source, R.id.histroy_line_two, "field 'lineTwo'");
    target.lineThree = Utils.findRequiredView(source, R.id.histroy_line_three, "field 'lineThree'");
    target.lineFour = Utils.findRequiredView(source, R.id.histroy_line_four, "field 'lineFour'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StationNotifyActivity target = this.target;
    // A repeat unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so the guard above catches any later call.
    this.target = null;

    // Nulls every field assigned in the constructor so the activity no longer holds these views.
    // Activity code must not use these fields after unbind.
    target.txtTargetStation = null;
    target.txtAlter = null;
    target.txtHome = null;
    target.txtHomeStation = null;
    target.txtCommpany = null;
    target.txtCommpanyStation = null;
    target.cbOpenRemind = null;
    target.cbTransferRemind = null;
    target.cbNotificationRemind = null;
    target.cbShakeRemind = null;
    target.txtCurrentPlace = null;
    target.txtHistory = null;
    target.txtClearHistory = null;
    target.txtHistoryOne = null;
    target.txtHistoryTwo = null;
    target.txtHistoryThree = null;
    target.txtHistoryFour = null;
    target.txtHistoryFive = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.lineThree = null;
    target.lineFour = null;

    // Removes each listener so the views stop calling into the activity, then drops this class's
    // reference to the view.
    view2131624213.setOnClickListener(null);
    view2131624213 = null;
    view2131624217.setOnClickListener(null);
    view2131624217 = null;
    view2131624135.setOnClickListener(null);
    view2131624135 = null;
    view2131624136.setOnClickListener(null);
    view2131624136 = null;
    view2131624139.setOnClickListener(null);
    view2131624139 = null;
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
    ((CompoundButton) view2131624214).setOnCheckedChangeListener(null);
    // The open-remind view had three listeners: checked-change is removed on the line above, and
    // click and touch are removed here.
    view2131624214.setOnClickListener(null);
    view2131624214.setOnTouchListener(null);
    view2131624214 = null;
    ((CompoundButton) view2131624221).setOnCheckedChangeListener(null);
    view2131624221.setOnClickListener(null);
    view2131624221 = null;
    ((CompoundButton) view2131624227).setOnCheckedChangeListener(null);
    view2131624227.setOnClickListener(null);
    view2131624227 = null;
    ((CompoundButton) view2131624224).setOnCheckedChangeListener(null);
    // The shake view had only a checked-change listener, so there is no click listener to clear.
    view2131624224 = null;
    view2131624212.setOnClickListener(null);
    view2131624212 = null;
    view2131624177.setOnClickListener(null);
    view2131624177 = null;
    view2131624229.setOnClickListener(null);
    view2131624229 = null;
    view2131624231.setOnClickListener(null);
    view2131624231 = null;
    view2131624233.setOnClickListener(null);
    view2131624233 = null;
    view2131624235.setOnClickListener(null);
    view2131624235 = null;
    view2131624237.setOnClickListener(null);
    view2131624237 = null;
  }
}
