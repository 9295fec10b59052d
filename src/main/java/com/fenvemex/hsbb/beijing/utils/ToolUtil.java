/*
 * Queries process and task state through ActivityManager, and runs a countdown that drives a
 * RoundProgressBar from a worker thread. The query methods each read a snapshot from the system
 * service and return on the first match, defaulting to false. countDown shows three views, fills
 * the bar in steps, and notifies a viewListener when it reaches 100.
 */
package com.fenvemex.hsbb.beijing.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.fenvemex.hsbb.beijing.views.widget.RoundProgressBar;

import java.util.List;

public class ToolUtil {

    //判断应用是否处于后台
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // Only the process named like the package counts. It is background only when its
        // importance is exactly IMPORTANCE_BACKGROUND, so any other level returns false, and so
        // does having no matching process.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.i("123", String.format("Background App:%s", appProcess.processName));
                    return true;
                } else {
                    Log.i("123", String.format("Foreground App:%s", appProcess.processName));
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 判断当前应用程序是否在运行
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 tasks and returns true if the package owns either the top or the base
        // activity of any of them.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        String MY_PKG_NAME = context.getPackageName();
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME)
                    || info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                Log.i("123", info.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" +
                        info.baseActivity.getPackageName());
                return true;
            }
        }
        return false;
    }


    /**
     * 判断应用程序是否在前台
     */
    public static boolean isAppRunningFront(Context context) {
        return isAppRunningFront(context, context.getPackageName());
    }

    /**
     * 判断应用程序是否在前台
     */
    public static boolean isAppRunningFront(Context context, String pakageName) {
        boolean returnValue = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is inspected, and true requires its top activity to belong to
        // the given package.
        List<ActivityManager.RunningTaskInfo> pkgList = activityManager.getRunningTasks(1);
        if (pkgList.size() > 0 && pakageName.equals(pkgList.get(0).topActivity.getPackageName())) {
            returnValue = true;
        }
        return returnValue;
    }

    /**
     * 判断当前界面是否是指定的Activity
     */
    public static boolean isActivityRunning(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runTaskInfos = activityManager.getRunningTasks(1);
        if (runTaskInfos != null && runTaskInfos.size() > 0) {
            // The argument is compared with the top activity's class name, so it has to be a fully
            // qualified activity class name.
            if (packageName.equals(runTaskInfos.get(0).topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 环形计时器
     **/

    public static void countDown(final RoundProgressBar progressBar, final ImageView buy, final ImageView take_photo, final viewListener listener) {
        // The views are shown on the calling thread before the worker starts.
        progressBar.setVisibility(View.VISIBLE);
        buy.setVisibility(View.VISIBLE);
        take_photo.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int progress = 0;
                // Progress runs 2, 4, …, 100, with a 100 ms sleep after each step, so the 50 steps
                // take about 5 seconds. The listener fires once, on the worker thread, as soon as
                // 100 is set and before the last sleep.
                while (progress < 100) {
                    progress += 2;
                    progressBar.setProgress(progress);
                    if (progress == 100) {
                        if (listener != null) {
                            listener.handlerView();
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * Callback run once by countDown when the progress reaches 100.
     */
    public interface viewListener {
        void handlerView();
    }
}
