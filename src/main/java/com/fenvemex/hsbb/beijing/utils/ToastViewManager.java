/*
 * Shows a short, centered toast with a custom inflated layout, through a lazily created singleton.
 */
package com.fenvemex.hsbb.beijing.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvemex.hsbb.beijing.R;

public class ToastViewManager {
    private static ToastViewManager toastViewManager;
    private static Toast toast;

    public static ToastViewManager getInstance() {
        // Creation is guarded by the class lock, so concurrent first calls still produce a single
        // instance.
        synchronized (ToastViewManager.class) {
            if (toastViewManager == null) {
                toastViewManager = new ToastViewManager();
            }
        }
        return toastViewManager;
    }

    public void showToast(Context context, String text) {
        // Each call inflates a fresh layout and builds a new Toast. The static toast field keeps
        // only the most recent one.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view_layout, null);
        TextView txt_metro = (TextView) view.findViewById(R.id.txt_collect_status);
        txt_metro.setText(text);
        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();


    }
}
