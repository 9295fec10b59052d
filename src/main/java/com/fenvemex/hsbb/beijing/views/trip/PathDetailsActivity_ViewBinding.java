/*
 * Binds PathDetailsActivity's four view fields and routes taps on the reminder text to
 * clickGoStationRemind, and unbind reverses both. The one-argument constructor searches the
 * window's decor view, so the layout must already be set. The reminder view is kept in a field
 * because unbind must detach its listener after the activity's own fields are cleared.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvemex.hsbb.beijing.R;

public class PathDetailsActivity_ViewBinding implements Unbinder {
    private PathDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View textGoArrivedRemindView;

    @UiThread
    public PathDetailsActivity_ViewBinding(PathDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PathDetailsActivity_ViewBinding(final PathDetailsActivity target, View source) {
        this.target = target;

        View view;
        // One required lookup serves both the field and the click method, so its description names
        // both. It is then cast to TextView separately.
        view = Utils.findRequiredView(source, R.id.text_go_arrived_remind, "field 'txtGoStationRemind' and method 'clickGoStationRemind'");
        target.txtGoStationRemind = Utils.castView(view, R.id.text_go_arrived_remind, "field 'txtGoStationRemind'", TextView.class);
        textGoArrivedRemindView = view;
        // The debouncing listener drops rapid repeat taps, and the anonymous class holds the final
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGoStationRemind();
            }
        });
        target.pathinfo = Utils.findRequiredViewAsType(source, R.id.text_path_info, "field 'pathinfo'", TextView.class);
        target.busLine = Utils.findRequiredViewAsType(source, R.id.text_path, "field 'busLine'", TextView.class);
        target.detailsList = Utils.findRequiredViewAsType(source, R.id.details_list, "field 'detailsList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PathDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtGoStationRemind = null;
        target.pathinfo = null;
        target.busLine = null;
        target.detailsList = null;

        // Detaching the listener drops the anonymous class's reference to the activity. It needs
        // the saved view, because the activity's field is already null.
        textGoArrivedRemindView.setOnClickListener(null);
        textGoArrivedRemindView = null;
    }
}
