package com.fenvemex.hsbb.beijing;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.bean.CommonParams;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.ApkUtils;
import com.fenvemex.foundationmobile.utils.FrescoUtil;
import com.fenvemex.hsbb.beijing.request.app.ConfigRequest;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.tinker.TinkerManager;
import com.fenvemex.hsbb.beijing.utils.HsActivityLifecycleListener;
import com.fenvemex.hslog.HSLog;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;

/**
 * The app's start: App (the manifest's application) delegates here. Installs Tinker and starts the
 * parts the screens need.
 */
public class BaseApplication extends DefaultApplicationLike {

    /**
     * The Volley queue of image and web requests.
     */
    public static RequestQueue mQueue;
    /**
     * Whether the news pages are to be reloaded; the main screen and the city picker clear it.
     */
    public static boolean isRefresh;
    /**
     * True while MainActivity is started.
     */
    public static boolean isMainActivityTop;

    public BaseApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        TinkerManager.setTinkerApplicationLike(this);
        TinkerManager.setUpgradeRetryEnable(true);
        TinkerManager.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        ContextManager.init(application);
        mQueue = Volley.newRequestQueue(application);
        String channel = ApkUtils.getUMChannel(application);
        HSLog.initSdk(application, application.getString(R.string.hslog_app_key), channel);
        ConnectSDK.getInstance().onInitialSDK(application, new CommonParams(application.getString(R.string.connect_app_key),
                application.getString(R.string.connect_app_secret), channel, HsRegionManager.getCacheCity()));
        // SimpleDraweeView needs Fresco before any layout holding one is inflated.
        FrescoUtil.frescoInit(application);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(application,
                application.getString(R.string.umeng_app_key), channel));
        HsRegionManager.getInstance().init(application);
        HsRegionManager.getInstance().getAddress(false);
        new ConfigRequest(application).request();
        application.registerActivityLifecycleCallbacks(new HsActivityLifecycleListener());
    }
}
