package com.fenvemex.hsbb.beijing;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvemex.peanutwifipresenter.HSPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: shows the layout given to the constructor, then calls initialView and
 * the presenters' onCreate, and hands every later lifecycle step on to the presenters.
 */
public abstract class BaseActivity extends FragmentActivity {

    private final int layoutResId;
    private final List<HSPresenter> presenters = new ArrayList<HSPresenter>();
    private ProgressDialog loadingDialog;

    public BaseActivity(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * Called from subclass constructors, before onCreate.
     */
    protected void addPresenter(HSPresenter presenter) {
        presenters.add(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        initialView();
        installService();
        installBroadcast();
        // After initialView, so the presenters find the views bound.
        for (HSPresenter presenter : presenters) {
            presenter.onCreate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (HSPresenter presenter : presenters) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (HSPresenter presenter : presenters) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (HSPresenter presenter : presenters) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (HSPresenter presenter : presenters) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uninstallBroadcast();
        uninstallService();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        for (HSPresenter presenter : presenters) {
            presenter.onDestroy();
        }
    }

    protected void initialView() {
    }

    protected void installService() {
    }

    protected void uninstallService() {
    }

    protected void installBroadcast() {
    }

    protected void uninstallBroadcast() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the loading dialog.
     */
    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * The title bar's back button finishes the screen; a non-zero resId replaces its icon.
     */
    protected void setCommonBackTitle(int resId) {
        View back = findViewById(R.id.common_back);
        if (back == null) {
            return;
        }
        if (resId != 0) {
            ((ImageView) back).setImageResource(resId);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the title in the title bar.
     */
    public void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.common_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
