/*
 * Wraps the Vibrator service for one-shot and patterned vibration. A static flag records that a
 * vibration was started, so cancelling reaches the service only after a vibrate call.
 */
package com.fenvemex.hsbb.beijing.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class VirateUtil {

    /**
     * Set by both vibrate overloads and cleared only by virateCancle, shared by all callers. It is
     * not cleared when a one-shot vibration ends on its own.
     */
    private static boolean isVirating;

    /**
     * @param milliseconds 毫秒数
     */
    public static void vibrate(Activity activity, long milliseconds) {
        isVirating = true;
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * @param pattern  参考：vibrate(new long[]{100, 10, 100, 1000}, 0)，各个long值交替代表了震动开始和结束的时间值。默认下标为0的值代表不震动的时间值，一般为0
     * @param repeat   代表从pattern数组下标为repeat的值开始循环震动，-1代表不进行循环震动
     */
    public static void vibrate(Activity activity, long[] pattern, int repeat) {
        isVirating = true;
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(pattern, repeat);
    }

    /**
     * 取消震动
     */
    public static void virateCancle(Activity activity) {
        // After a cancel, or without any vibrate call, this does nothing.
        if (isVirating) {
            isVirating = false;
            Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            vib.cancel();
        }
    }
}
