/*
 * Connects MetroFragmentParent's two tab containers and two labels from the inflated view to its
 * fields. Each container gets a debounced click listener that calls clickMetro or clickTrip.
 * findRequiredView fails if an id is missing from the layout. unbind reverses all of this exactly
 * once: it nulls the fields, detaches both listeners and clears the target.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvemex.hsbb.beijing.R;

public class MetroFragmentParent_ViewBinding implements Unbinder {
  private MetroFragmentParent target;

  /**
   * Holds the metro tab container so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view2131624440;

  private View view2131624442;

  @UiThread
  public MetroFragmentParent_ViewBinding(final MetroFragmentParent target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the click method, so a missing id shows which
    // binding needs it.
    view = Utils.findRequiredView(source, R.id.lin_metro_tab, "field 'linMetroTab' and method 'clickMetro'");
    target.linMetroTab = Utils.castView(view, R.id.lin_metro_tab, "field 'linMetroTab'", LinearLayout.class);
    view2131624440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMetro();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_trip_tab, "field 'linTripTab' and method 'clickTrip'");
    target.linTripTab = Utils.castView(view, R.id.lin_trip_tab, "field 'linTripTab'", LinearLayout.class);
    view2131624442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTrip();
      }
    });
    target.txtMetroTab = Utils.findRequiredViewAsType(source, R.id.txt_metro_tab, "field 'txtMetroTab'", TextView.class);
    target.txtTripTab = Utils.findRequiredViewAsType(source, R.id.txt_trip_tab, "field 'txtTripTab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetroFragmentParent target = this.target;
    // Clearing target at the start makes the binding single-use; a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linMetroTab = null;
    target.linTripTab = null;
    target.txtMetroTab = null;
    target.txtTripTab = null;

    view2131624440.setOnClickListener(null);
    view2131624440 = null;
    view2131624442.setOnClickListener(null);
    view2131624442 = null;
  }
}
