/*
 * Shows short toasts with the application context, so callers need no activity;
 * ContextManager.init must have run first.
 */
package com.fenvemex.foundationmobile.utils;

import android.widget.Toast;

import com.fenvemex.foundationmobile.manager.ContextManager;

public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(ContextManager.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(int resId) {
        // The int overload treats its argument as a string resource id, not as text.
        Toast.makeText(ContextManager.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
