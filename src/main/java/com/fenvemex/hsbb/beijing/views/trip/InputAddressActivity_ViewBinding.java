/*
 * Looks up five views of an InputAddressActivity by resource id inside a source view and stores
 * them in the activity's fields, and unbind sets those fields back to null. The one-argument
 * constructor searches the activity window's decor view, so it can only run once the content
 * layout is set. Each lookup throws if its id is absent or has the wrong view type, and the quoted
 * field name appears in that message.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.widget.ClearableEditText;

public class InputAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private InputAddressActivity target;

    @UiThread
    public InputAddressActivity_ViewBinding(InputAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputAddressActivity_ViewBinding(InputAddressActivity target, View source) {
        this.target = target;

        target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", ClearableEditText.class);
        target.searchHintList = Utils.findRequiredViewAsType(source, R.id.search_hint_list, "field 'searchHintList'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'back'", ImageView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.icn_search, "field 'imgSearch'", ImageView.class);
        target.titleHistory = Utils.findRequiredViewAsType(source, R.id.title_history, "field 'titleHistory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local and clears the field before the views are released, so any
        // later unbind throws instead of running twice.
        InputAddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.inputAddress = null;
        target.searchHintList = null;
        target.back = null;
        target.imgSearch = null;
        target.titleHistory = null;
    }
}
