/*
 * Presenter base that resolves its viewer to an Activity for navigation and hands out a Handler
 * created on first use. Its lifecycle hooks are empty except onDestroy, which clears that
 * Handler's queue. Subclasses must implement onClick.
 */
package com.fenvemex.peanutwifipresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fenvemex.peanutwifiview.HSViewer;

public abstract class HSPresenter<HS extends HSViewer> extends BasePresenter<HS> {
    private Handler mLazyHandler;

    public HSPresenter(HS viewer) {
        super(viewer);
    }

    public Activity getActivity(){
        // The viewer may be an Activity itself or a support Fragment; any other viewer gives null.
        if(viewer instanceof  Activity){
            return (Activity)viewer;
        } else if(viewer instanceof Fragment){
            return ((Fragment) viewer).getActivity();
        }
        return null;
    }

    public Handler getHandler() {
        // new Handler() binds to the calling thread's Looper, so creation is allowed only on the
        // thread named "main".
        if (!"main".equals(Thread.currentThread().getName())) {
            throw new RuntimeException("should getHandler in main thread");
        }
        if (mLazyHandler == null) {
            mLazyHandler = new Handler();
        }
        return mLazyHandler;
    }

    public void gotoActivity(Class clazz) {
        gotoActivity(clazz, false);
    }

    public void gotoActivity(Class clazz, boolean finishCurrent) {
        // A null activity makes the Intent or startActivity call throw NullPointerException.
        Intent intent = new Intent(getActivity(), clazz);
        getActivity().startActivity(intent);
        if (finishCurrent) {
            getActivity().finish();
        }
    }


    // 点击事件
    public abstract void onClick(View view);

    //创建完成
    public void onCreate() {
    }

    //启动
    public void onStart() {
    }

    //停止
    public void onStop() {
    }

    //恢复
    public void onResume() {
    }

    //暂停
    public void onPause() {
    }

    //销毁
    public void onDestroy() {
        // Drops pending posts so none run after destroy; overrides should call super.
        if(mLazyHandler != null){
            mLazyHandler.removeCallbacksAndMessages(null);
        }
    }
}
