package com.fenvemex.hsbb.beijing.utils;

import android.hardware.Camera;
import android.os.Build;

import java.lang.reflect.Field;

public class PermissionUtils {

    /**
     * 判断相机是否可用
     */
    public static boolean isCameraCanUse() {
        // On models whose Build.MODEL contains vivoModel, the reflected permission flag
        // decides. Elsewhere, a successful open plus setDisplayOrientation counts as usable, and
        // the camera is released only in that case.
        boolean canUse = true;
        Camera mCamera = null;
        String vivoModel = "vivo";
        String model = Build.MODEL;
        if (model.contains(vivoModel)) {
            canUse = isHasPermission();
        } else {
            try {
                mCamera = Camera.open(0);
                mCamera.setDisplayOrientation(90);
            } catch (Exception e) {
                canUse = false;
            }
            if (canUse) {
                mCamera.release();
                mCamera = null;
            }
        }

        return canUse;
    }

    /**
     * vivo系列的 相机权限判断
     */
    private static boolean isHasPermission() {
        // Reads the private mHasPermission field from the opened Camera. If open or the reflection
        // fails, the default true is returned.
        Camera c = null;
        boolean mHasPermission = true;
        try {
            c = Camera.open();
            Class<?> myClass = c.getClass();
            Field field = myClass.getDeclaredField("mHasPermission");
            field.setAccessible(true);
            mHasPermission = (boolean) field.get(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mHasPermission;
    }
}
