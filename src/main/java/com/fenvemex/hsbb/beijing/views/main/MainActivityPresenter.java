/*
 * Presenter for the main screen. It redirects to the cover page once after a system restart,
 * enables auto-connect on normal launches, and turns SkipEvent posts into tab selections. It
 * registers with EventBus in onCreate and unregisters in onDestroy. The static currTabIndex lets
 * MainActivity report the tab in use at exit; onDestroy resets it to 0.
 */
package com.fenvemex.hsbb.beijing.views.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import de.greenrobot.event.EventBus;

import com.fenvemex.foundationmobile.manager.AppStateManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.events.NavKeyEvent;
import com.fenvemex.hsbb.beijing.events.SkipEvent;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.peanutwifipresenter.HSPresenter;
import com.fenvemex.peanutwifiview.app.IMainActivity;

public class MainActivityPresenter extends HSPresenter<IMainActivity> {

    /**
     * Updated by SkipEvent and read by MainActivity's exit statistic.
     */
    public static int currTabIndex = 0;
    public static boolean isUserClicked = false;
    private long gameStayTime;//游戏tab停留时间
    /**
     * onClick advances this only when at least 300 ms have passed. With a last value of 1000, a
     * click at 1200 leaves it unchanged and a click at 1400 sets it to 1400.
     */
    private Long tabClickTime = 0l; //tab点击间隔

    MainActivityPresenter(@NonNull IMainActivity iView) {
        super(iView);
    }

    /**
     * Returns true only on the first call after a system restart. Marking the restart as handled
     * before navigating stops later calls, including onNewIntent, from redirecting again.
     */
    boolean reStartEvt(Class classCover) {
        if (AppStateManager.isSystemRestarted() && !AppStateManager.isDealed()) {//系统重启后尚未处理时跳转到cover页
            AppStateManager.setDealed(true);
            gotoActivity(classCover);
            return true;
        }
        return false;
    }

    void onNewIntent(Class classCover) {
        if (AppStateManager.isSystemRestarted() && !AppStateManager.isDealed()) {//系统重启后尚未处理时跳转到cover页
            AppStateManager.setDealed(true);
            gotoActivity(classCover);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // Saves auto-connect as true unless a restart redirect is still pending.
        if (!AppStateManager.isSystemRestarted() || AppStateManager.isDealed()) {
            AppSettingUtil.getInstant().saveBoolean("isAutoConnect", true);
        }
    }

    public void onEventMainThread(SkipEvent even) {
        // Starts MainActivity to bring it forward, then selects the tab on the viewer. The nav key
        // is re-posted as a NavKeyEvent only when it is non-empty.
        Intent i = new Intent(getActivity(), MainActivity.class);
        getActivity().startActivity(i);
        viewer.onSelectFragment(even.tabIndex);
        currTabIndex = even.tabIndex;
        if (!even.navKey.isEmpty()) {
            EventBus.getDefault().post(new NavKeyEvent(even.navKey));
        }
    }

    @Override
    public void onClick(View view) {

        if (Math.abs(System.currentTimeMillis() - tabClickTime) >= 300) {
            tabClickTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroy() {
        // The tab index resets before base teardown, so a new main screen starts on tab 0.
        currTabIndex = 0;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 游戏tab 停留时长统计
     */
    private void gameStay() {
        // Reports whole seconds only while the games tab is current and a start time is set.
        // Resetting the start time to 0 prevents a second report for the same stay.
        if (currTabIndex == MainActivity.FRAGMENT_GAMES && gameStayTime != 0) {
            int gameTime = (int) ((System.currentTimeMillis() - gameStayTime) / 1000);
            StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(getActivity(), StatisticsEvenMgr.appgame_04, StatisticsManager.addExtParameter("G_time", "" + gameTime, "G_tab_stay", "tab"));
            gameStayTime = 0;
        }
    }
}
