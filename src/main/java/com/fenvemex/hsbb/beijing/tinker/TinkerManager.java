/*
 * Keeps the Tinker ApplicationLike and makes sure Tinker is installed at most once per process
 * through a static flag. There are two install routes that share that flag: sampleInstallTinker
 * uses the library's default setup, and installTinker passes in the default reporters and
 * listener, SampleResultService and an UpgradePatch. setTinkerApplicationLike must run before
 * setUpgradeRetryEnable, which reads the stored object.
 */
package com.fenvemex.hsbb.beijing.tinker;

import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.entry.ApplicationLike;

public class TinkerManager {
    private static final String TAG           = "Tinker.TinkerManager";
    private static ApplicationLike applicationLike;
    /**
     * Shared by both install methods, so whichever runs first wins and any later call only logs a
     * warning. Being static, it resets only when the process restarts.
     */
    private static boolean         isInstalled = false;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static ApplicationLike getTinkerApplicationLike() {
        return applicationLike;
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        // Uses the static field, not a parameter, so it depends on setTinkerApplicationLike having
        // been called first.
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enable);
    }

    /**
     * The parameter shadows the static field and is not stored, so callers must still call
     * setTinkerApplicationLike for the getter and retry setting.
     */
    public static void sampleInstallTinker(ApplicationLike applicationLike) {
        if (isInstalled) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(applicationLike);
        // Set only after install returns; if install throws, the flag stays false and a later call
        // tries again.
        isInstalled = true;
    }
    /**
     * all use default class, simply Tinker install method
     */
    public static void installTinker(ApplicationLike applicationLike) {
        if (isInstalled) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        // SampleResultService is passed as a class to receive patch results, next to default
        // reporters built from the same Application.
        TinkerInstaller.install(applicationLike, new DefaultLoadReporter(applicationLike.getApplication()),
                new DefaultPatchReporter(applicationLike.getApplication()), new DefaultPatchListener(applicationLike.getApplication()),
                SampleResultService.class, new UpgradePatch());

        isInstalled = true;
    }
}
