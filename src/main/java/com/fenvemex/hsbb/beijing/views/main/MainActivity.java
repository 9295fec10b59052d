/*
 * Hosts the app's main screen: a single fragment container, filled here with one metro fragment,
 * plus a station-picker view that slides in over it. The constructor creates the presenter.
 * onCreate first asks the presenter whether to divert to the cover activity after a system
 * restart. If it does not divert, it registers with EventBus, starts the sticky station
 * notification and shows fragment 0. Picker choices flow back through chooseStation to the metro
 * fragment, and hideView animates the picker away. Lifecycle callbacks keep static flags, send
 * usage statistics, and on a confirmed back-press exit clear notifications and end the process.
 */
package com.fenvemex.hsbb.beijing.views.main;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;

import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.BaseActivity;
import com.fenvemex.hsbb.beijing.BaseApplication;
import com.fenvemex.hsbb.beijing.LazyBaseFragment;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.events.TargetStationEven;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.utils.DensityUtil;
import com.fenvemex.hsbb.beijing.utils.FileUtils;
import com.fenvemex.hsbb.beijing.utils.VirateUtil;
import com.fenvemex.hsbb.beijing.views.controls.StationRemindManager;
import com.fenvemex.hsbb.beijing.views.metro.ChooseStationView;
import com.fenvemex.hsbb.beijing.views.metro.MetroFragmentParent;
import com.fenvemex.hsbb.beijing.views.trip.TripFragment;
import com.fenvemex.peanutwifiview.app.IMainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MainActivity extends BaseActivity
        implements View.OnClickListener, ChooseStationView.ChooseStationListener, IMainActivity {

    private String tag = MainActivity.class.getSimpleName();

    /**
     * True between onResume and onPause, and exposed through the static isOnResume(), so other
     * code can check whether this screen is in the foreground without holding a reference.
     */
    private static boolean isOnResume = false;

    public static String TRIP_GUID_KEY = "TRIP_GUID_KEY";
    /**
     * Reset to false on every onResume. While it is true, onKeyDown consumes the back key without
     * prompting or exiting.
     */
    public static boolean IsVideoFull = false;


    //记录授权连接成功
    public static String OPEN_NET_SUCCESS = "OPEN_NET_SUCCESS";


    public static boolean isFloatingAdShow = false;


    /**
     * Set in onStart and read in onStop to compute active seconds. Zero means no session is
     * pending, so a stop with no timed start sends nothing.
     */
    private long startTime = 0;

    public static final int TYPE_TOLITE = 0;
    public static final int TYPE_FIRST_END_TIME = 1;
    public static final int TYPE_EXIT_TYPE = 2;
    public static final int TYPE_DEAFULT = -1;
    /**
     * Set only by the double-back exit path. onDestroy reads it to decide whether to end the
     * process.
     */
    private boolean isUserFinish = false;

    /**
     * Time of the last back press that showed the exit tip. It starts at 0, so the first press
     * always shows the tip rather than exiting.
     */
    private long firstTime = 0;
    /**
     * Index-ordered list used by showFragmentView. initFragment puts only the metro parent in it,
     * so index 0 is the only index that resolves.
     */
    private ArrayList<LazyBaseFragment> fragments;
    private LazyBaseFragment mCurrentFragment;
    private MainActivityPresenter mainActivityPresenter;
    private ChooseStationView chooseStationView;
    private MetroFragmentParent metroFragmentParent;

    /**
     * Set when the show animation starts and cleared when the hide animation ends. It stops
     * showStationView from starting a second show animation.
     */
    boolean stationViewIsShow;

    /**
     * The presenter must exist before onCreate, because onCreate calls reStartEvt on it before
     * doing anything else.
     */
    public MainActivity() {
        super(R.layout.new_activity_main);
        mainActivityPresenter = new MainActivityPresenter(this);
        addPresenter(mainActivityPresenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state stops the support library from recreating old
        // fragments on restore. initFragment builds fresh instances, and restored copies would
        // otherwise also sit in the container.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // When the presenter has redirected to the cover activity, return before any setup. This
        // instance then registers no events, shows no notification and creates no fragments.
        if (mainActivityPresenter.reStartEvt(CoverActivity.class))
            return;

        StationRemindManager.getInstance().init(this);
        StationRemindManager.getInstance().showStickNotification();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        BaseApplication.isRefresh = false;
        // Lets onEventMainThread(TargetStationEven) receive events. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initFragment();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see this one instead of the launch
        // intent.
        setIntent(intent);
        // Runs the same restart check as onCreate, but this activity keeps running after the
        // redirect.
        mainActivityPresenter.onNewIntent(CoverActivity.class);
    }

    @Override
    protected void initialView() {
        // Makes this activity the picker's listener, so chooseStation and hideView calls arrive
        // here.
        chooseStationView = (ChooseStationView) findViewById(R.id.choose_sta_view);
        chooseStationView.setChooseStationListener(this);
    }

    /*******************************
     * Fragment显示控制逻辑
     ************************/
    private void initFragment() {
        fragments = new ArrayList<LazyBaseFragment>();
        metroFragmentParent = new MetroFragmentParent();
        fragments.add(metroFragmentParent);
        startFirstFragment();
    }

    /**
     * 启动第一个frag
     */
    private void startFirstFragment() {
        onSelectFragment(0);
    }

    public static final int FRAGMENT_WIFI = 0;
    public static final int FRAGMENT_MAIN = 1;
    public static final int FRAGMENT_METRO = 2;
    public static final int FRAGMENT_GAMES = 3;// 游戏页
    public static final int FRAGMENT_USER = 4;// 我的

    /**
     * 显示Fragment View
     */
    private void showFragmentView(int index) {
        // Switches fragments by hiding the current one and adding or showing the new one. Nothing
        // is removed, so each fragment keeps its view and state across switches. An out-of-range
        // index or a null entry leaves the selection unchanged. commitAllowingStateLoss lets the
        // switch go through even after state has been saved.
        try {
            synchronized (MainActivity.this) {
                if (index >= fragments.size()) {
                    return;
                }
                LazyBaseFragment newFragment = fragments.get(index);
                if (newFragment == null) {
                    return;
                }
                FragmentTransaction ft = getSupportFragmentManager()
                        .beginTransaction();
                // First display: there is nothing to hide yet, so the fragment is only added.
                if (mCurrentFragment == null && !newFragment.isAdded()) {
                    ft.add(R.id.main_fragment, newFragment).commitAllowingStateLoss();
                } else {
                    // Reselecting the fragment already shown commits nothing.
                    if (mCurrentFragment != newFragment) {
                        if (!newFragment.isAdded()) {
                            ft.hide(mCurrentFragment)
                                    .add(R.id.main_fragment, newFragment)
                                    .commitAllowingStateLoss();
                        } else {
                            ft.hide(mCurrentFragment).show(newFragment)
                                    .commitAllowingStateLoss();
                        }
                    }
                }
                mCurrentFragment = newFragment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择Fragment并显示
     */
    @Override
    public void onSelectFragment(int index) {
        // Order matters: showFragmentView updates mCurrentFragment, and only then is onSelect
        // called on it. With an index that does not resolve, the previously shown fragment gets
        // onSelect again. Any exception, including one from a null current fragment, is printed
        // and swallowed.
        try {
            setChooseFragmentIconStatus(index);
            showFragmentView(index);
            mCurrentFragment.onSelect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void autoRefresh(int index) {
        try {
            // Refreshes whichever fragment is current, whatever the index.
            mCurrentFragment.autoRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ImageView getMetroGuidImg() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Click handling is delegated to the presenter.
        mainActivityPresenter.onClick(v);
    }


    private void setChooseFragmentIconStatus(int index) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // The asset copy runs on every resume. If it throws, the error is printed and the resume
        // goes on.
        try {
            IsVideoFull = false;
            isOnResume = true;
            //copy 出行配置和数据文件
            FileUtils.getInstance(this).copyAssetsToSD("tripdata",
                    TripFragment.TRIP_SD_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the metro parent is the fragment shown. Otherwise this
        // activity drops them.
        if (mCurrentFragment == metroFragmentParent) {
            if (metroFragmentParent != null) {
                metroFragmentParent.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double press to exit. With firstTime 0, a press at t=10000 gives 10000 > 2000, so the
        // tip shows and firstTime becomes 10000. A press at 11500 gives 1500 ≤ 2000, so the exit
        // runs; a press at 13000 instead would show the tip again. While IsVideoFull is true, back
        // does nothing. Each back press returns true, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 拦截返回按钮
            if (!IsVideoFull) {
                long secondTime = System.currentTimeMillis();

                if (secondTime - firstTime > 2000) {// 如果两次按键时间间隔大于2秒，则不退出

                    showToast(getString(R.string.exit_tips));
                    firstTime = secondTime;
                } else {
                    // Reports the exit along with the presenter's current tab index.
                    StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM)
                            // 应用退出时候用户的tab界面
                            .send(ContextManager.getAppContext(), StatisticsEvenMgr.appstart_07, StatisticsManager.addExtParameter("pageID", String.valueOf(MainActivityPresenter.currTabIndex)));
                    // Set before finish, so onDestroy sees it and ends the process.
                    isUserFinish = true;
                    finish();
                }

            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Cleanup sits in one try block, so a failing step skips the steps after it without
        // crashing.
        super.onDestroy();
        try {

            EventBus.getDefault().unregister(this);
            // Clears the stored current station, so it does not carry over into the next launch.
            AppSettingUtil.getInstant().saveString("CURRENT_METRO_STATION", "");
            StationRemindManager.getInstance().destoryStickNotification();
            VirateUtil.virateCancle(this);
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // Cancels every notification this app has posted, including the sticky station
                // one.
                nm.cancelAll();
            }
            if (isUserFinish) {
                // The process is ended only on a user-initiated exit. Destruction for any other
                // reason leaves the process alive.
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onStart() {
        // Set before super.onStart and cleared in onStop. It marks whether this screen is the
        // visible top activity.
        BaseApplication.isMainActivityTop = true;
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnResume = false;
    }

    @Override
    public void onStop() {
        BaseApplication.isMainActivityTop = false;
        long longTime = 0;//活跃时长
        // Seconds are truncated by integer division. For example, a start at 60000 ms and a stop
        // at 185500 ms report 125. startTime is then reset to 0, so a second stop without a new
        // start sends nothing.
        if (startTime != 0) {
            longTime = (System.currentTimeMillis() - startTime) / 1000;
            MobclickAgent.onKillProcess(this);
            StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.apptime_01, StatisticsManager.addExtParameter("activeTime", String.valueOf(longTime)));
            startTime = 0;
        }
        super.onStop();
    }


    public static void startMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public static boolean isOnResume() {
        return isOnResume;
    }

    public void showChooseStationView(MetroCity city, int type) {
        chooseStationView.initData(city, type);
        showStationView();
    }

    private void showStationView() {
        if (!stationViewIsShow) {
            // Grows the picker's height linearly from 0 to full screen height over 300 ms, setting
            // its layout height on each frame. The dim background is applied only at the end, so
            // it does not show while the view is growing.
            ValueAnimator animator = ValueAnimator.ofInt(0, DensityUtil.getScreenHeight(this));
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chooseStationView.getLayoutParams().height = (int) animation.getAnimatedValue();
                    chooseStationView.requestLayout();
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    chooseStationView.setVisibility(View.VISIBLE);
                    // The flag is set when the animation starts, not when it ends, so repeat calls
                    // during the animation are ignored.
                    stationViewIsShow = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    chooseStationView.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.black_30_percent));
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }

    }

    private void hideStationView() {
        // Shrinks from the current height, so hiding midway through a show collapses from wherever
        // the view has reached. The background is cleared at once, but the view is only set to
        // GONE once its height reaches 0.
        ValueAnimator animator = ValueAnimator.ofInt(chooseStationView.getLayoutParams().height, 0);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                chooseStationView.getLayoutParams().height = (int) animation.getAnimatedValue();
                chooseStationView.requestLayout();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                chooseStationView.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.transparent));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                chooseStationView.setVisibility(View.GONE);
                // Only after this can showStationView animate the picker open again.
                stationViewIsShow = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @Override
    public void chooseStation(MetroStat station, int type) {
        // Picks are forwarded only while the metro parent is current. Otherwise they are dropped.
        if (mCurrentFragment != null && mCurrentFragment instanceof MetroFragmentParent) {
            metroFragmentParent.chooseStation(station, type);
        }
    }

    @Override
    public void hideView() {
        hideStationView();
    }

    /**
     * When a target-station event arrives and the stored shake-remind setting is on (default off),
     * the device vibrates for 3 s. EventBus delivers this on the main thread.
     */
    public void onEventMainThread(TargetStationEven even) {
        if (even == null) return;
        if (AppSettingUtil.getInstant().readBoolean("SHAKE_REMIND_KEY", false)) {
            VirateUtil.vibrate(this, 3000);
        }
    }
}
