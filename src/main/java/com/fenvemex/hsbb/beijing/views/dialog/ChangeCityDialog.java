/*
 * Plain Dialog subclass with no behaviour of its own: each of its three constructors passes its
 * arguments unchanged to the matching Dialog constructor, so callers supply all content
 * themselves.
 */
package com.fenvemex.hsbb.beijing.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 切换城市对话框
 */

public class ChangeCityDialog extends Dialog {

    public ChangeCityDialog(@NonNull Context context) {
        super(context);
    }

    public ChangeCityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ChangeCityDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
