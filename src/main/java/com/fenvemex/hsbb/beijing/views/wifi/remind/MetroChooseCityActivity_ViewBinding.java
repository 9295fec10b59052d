/*
 * ButterKnife binding that assigns MetroChooseCityActivity's recyclerView from the R.id.city_list
 * view and clears it on unbind. The one-argument constructor searches the activity's decor view.
 * Unbind may run only once.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvemex.hsbb.beijing.R;

public class MetroChooseCityActivity_ViewBinding implements Unbinder {
    private MetroChooseCityActivity target;

    @UiThread
    public MetroChooseCityActivity_ViewBinding(MetroChooseCityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MetroChooseCityActivity_ViewBinding(MetroChooseCityActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the view is missing or is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MetroChooseCityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind call hit the check above.
        this.target = null;

        target.recyclerView = null;
    }
}
