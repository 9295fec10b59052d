/*
 * Base PopupWindow that stores the context and a LayoutInflater for subclasses and lets them ask
 * for the navigation bar height. That height comes from the platform dimension
 * navigation_bar_height, and it is counted only when the device is judged to show a navigation
 * bar; otherwise the result is 0.
 */
package com.fenvemex.hsbb.beijing.views.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public class BasePopuWindow extends PopupWindow {

    public Context mContext;
    public ViewGroup mLayout;
    public LayoutInflater mInflater;

    public BasePopuWindow(Context context){
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    private static boolean checkDeviceHasNavigationBar(Context activity) {
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        // getIdentifier returns 0 when the platform resource is missing, which leaves the default
        // of false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // The qemu.hw.mainkeys property is read by reflection on SystemProperties and
            // overrides the config: "1" means no bar and "0" means a bar. Any other value, or a
            // reflection failure, keeps the config result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    protected static int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        // Returns 0 if the dimension is missing or if no bar is detected.
        int resId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resId > 0) {
            if (checkDeviceHasNavigationBar(context)) {
                result = res.getDimensionPixelSize(resId);
            }
        }
        return result;
    }
}
