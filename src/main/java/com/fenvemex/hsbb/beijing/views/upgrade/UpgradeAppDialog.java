/*
 * Checks a server for a newer app version and, when one exists, shows a dialog describing it. A
 * static entry point posts an upgrade request. Its success callback parses the returned data into
 * a version bean and compares that bean's version code with the installed one. It then shows the
 * dialog, shows a toast, or stays silent. A shared static flag keeps only one check in flight, and
 * stored preferences throttle unprompted reminders for non-forced upgrades. The dialog hides its
 * close button and blocks cancel for forced upgrades, and it reports statistics events when shown
 * and when dismissed.
 */
package com.fenvemex.hsbb.beijing.views.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.request.app.UpgradeAppRequest;
import com.fenvemex.hsbb.beijing.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.peanutwifimodel.JsonParseBean.HSCMSString;
import com.fenvemex.peanutwifimodel.bean.VersionBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UpgradeAppDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared across all calls and instances. It is set before the request is posted and cleared in
     * both callbacks, so a check started while another is pending is ignored without any feedback.
     */
    private static boolean sReqDoing = false;

    /**
     * Convenience overload that treats the check as user-initiated, so outcomes are reported with
     * a dialog or toast rather than silently.
     */
    public static void checkUpgradeApp(Activity act) {
        checkUpgradeApp(act, true);
    }

    /**
     * 检测app是否需要升级
     *
     * @param click true表示用户点击了，故无论是否过期都需要弹出升级界面，异常情况下Toast
     */
    public static void checkUpgradeApp(final Activity act, final boolean click) {
        // Exceptions thrown while building or posting the request are only printed here.
        try {
            if (!sReqDoing) {
                sReqDoing = true;
                UpgradeAppRequest reqApp = new UpgradeAppRequest(act);
                reqApp.post(HSCMSString.class, new CMSRequestBase.CMSRequestListener<HSCMSString>() {

                    @Override
                    public void onReponseSuccess(HSCMSString respone) {
                        // Result code 9 is treated as already up to date, but only for
                        // user-initiated checks; background checks fall through and parse the data
                        // instead.
                        if (click && respone != null && respone.getResultCode() == 9) {
                            // 服务端判断已经为最新版本
                            Toast.makeText(act, ContextManager.getString(R.string.toast_last_version), Toast.LENGTH_SHORT).show();
                        } else {
                            // The response data string is deserialized into a version bean; a null
                            // result means there is no usable update information.
                            VersionBean version = JsonBuilder.getObjectFromJsonString(
                                    respone.getData(), VersionBean.class);
                            try {
                                if (version == null) {
                                    // The flag is cleared here because the early return skips the
                                    // reset at the end of the callback.
                                    sReqDoing = false;
                                    if (click) {
                                        // 无任何返回信息表示拉取不到最新的更新信息，或者code为9
                                        Toast.makeText(act, ContextManager.getString(R.string.toast_last_version), Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }
                                // Turns literal backslash-n sequences in the remark into real line
                                // breaks before it is shown in the dialog's description, and turns
                                // a null remark into an empty one.
                                version.setRemark((version.getRemark() == null ? ""
                                        : version.getRemark()).replace("\\n",
                                        "\n"));
                                PackageInfo pi = act.getPackageManager()
                                        .getPackageInfo(
                                                act.getPackageName(),
                                                0);
                                int code = version.getVersionCode();
                                // Compares integer version codes, not names. For example, a server
                                // code of 120 against an installed 118 means an upgrade is
                                // available, while an equal or lower code counts as up to date.
                                if (code > pi.versionCode) {
                                    // 需要升级
                                    if (version.isForce() || click) {
                                        // 强制升级或者用户点击，弹出界面
                                        UpgradeAppDialog dlg = new UpgradeAppDialog(
                                                act, version);
                                        dlg.show();
                                    } else {
                                        // 第一步判断是否刚好是上次没有升级的版本，如果不是则再判断是否超过1天没有提醒用户了
                                        if (code != AppSettingUtil.getInstant().readInt(SPKEY_LAST_VERSION)
                                                || System.currentTimeMillis() - AppSettingUtil.getInstant().readLong(SPKEY_NOUPGRADE_TIME) > VALID_TIME) {
                                            // Reminder throttle for non-forced background checks.
                                            // The dialog appears when the server offers a
                                            // different code than the one last reminded, or when
                                            // more than VALID_TIME has passed since the last
                                            // reminder. For example, if code 120 was reminded 10
                                            // hours ago nothing shows, but after 25 hours it shows
                                            // again. Storing the code and the current time
                                            // restarts the one-day window.
                                            AppSettingUtil.getInstant().saveInt(SPKEY_LAST_VERSION, code);
                                            AppSettingUtil.getInstant().saveLong(SPKEY_NOUPGRADE_TIME, System.currentTimeMillis());
                                            UpgradeAppDialog dlg = new UpgradeAppDialog(
                                                    act, version);
                                            dlg.show();
                                        }
                                    }
                                } else {
                                    // 已经是最新版本
                                    if (click) {
                                        Toast.makeText(act, ContextManager.getString(R.string.toast_last_version), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached after every success path except the null-version return, and
                        // releases the in-flight flag.
                        sReqDoing = false;
                    }

                    @Override
                    public void onReponseFailure(HSCMSString response) {
                        if (click) {
                            // 请求失败
                            Toast.makeText(act, ContextManager.getString(R.string.toast_request_fail), Toast.LENGTH_SHORT).show();
                        }
                        // Releases the flag on failure so a later check can run.
                        sReqDoing = false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private VersionBean mVersionBean;

    private TextView mDownloadBtn;

    private ProgressBar mProgressBar;

    private Activity mActivity;

    /**
     * Applies the upgrade_dlg theme; the activity is kept for the package lookup in show().
     */
    public UpgradeAppDialog(Activity context, VersionBean version) {
        super(context, R.style.upgrade_dlg);
        try {
            mActivity = context;
            mVersionBean = version;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dlg_upgrade_app);

            mProgressBar = (ProgressBar) findViewById(R.id.progress);

            TextView tvDesc = (TextView) findViewById(R.id.tv_desc);
            // Fills the description with the remark after its line-break conversion in
            // checkUpgradeApp.
            tvDesc.setText(mVersionBean.getRemark());

            View closeBtn = findViewById(R.id.btn_close);
            mDownloadBtn = (TextView) findViewById(R.id.btn_download);
            mDownloadBtn.setOnClickListener(this);

            // Touching outside never closes the dialog, whether or not the upgrade is forced.
            setCanceledOnTouchOutside(false);
            // For a forced upgrade the close button is hidden and never gets a listener, and
            // back-key cancel is disabled, so the close branch in onClick cannot be reached.
            if (mVersionBean.isForce()) {
                // 强制升级，界面只有一个按钮
                setCancelable(false); // 不能取消（点击后退按钮取消）
                closeBtn.setVisibility(View.GONE);
            } else {
                closeBtn.setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the close and download buttons register this listener.
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_download:
                this.downloadBtnClick();
                break;

            default:
                break;
        }
    }

    @Override
    public void show() {
        // The dialog is shown before the statistics work. A failure while reading the package info
        // or sending the event only prints a stack trace and leaves the dialog visible.
        super.show();
        try {
            if (null != mActivity) {
                PackageInfo pi = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
                // Reports the show event to two statistics modules, passing the installed and
                // offered version names as URL-encoded JSON.
                StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG).send(
                        ContextManager.getAppContext(), StatisticsEvenMgr.appupdate_01, addJSONDate(pi.versionName, this.mVersionBean.getVersionName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preference keys for the time and the version code of the last unprompted reminder.
     */
    private final static String SPKEY_NOUPGRADE_TIME = "SPKEY_NOUPGRADE_TIME";
    private final static String SPKEY_LAST_VERSION = "SPKEY_LAST_VERSION";
    /**
     * One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000, computed in long arithmetic.
     */
    private final static long VALID_TIME = 1000l * 60 * 60 * 24;

    @Override
    public void dismiss() {
        // Every dismissal sends the close statistics event after the dialog is hidden. This
        // includes back-key cancel, which Dialog routes through dismiss().
        super.dismiss();
        StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG).send(
                ContextManager.getAppContext(), StatisticsEvenMgr.appupdate_03);
    }

    private void setDownloadBtnSelected(final boolean selected) {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mDownloadBtn.setSelected(selected);
                mDownloadBtn.setText(selected ? mActivity
                        .getString(R.string.txt_upgrade_downloading) : mActivity
                        .getString(R.string.txt_upgrade_download));
            }
        });

    }

    private void downloadBtnClick() {

    }

    /**
     * 生成统计用的版本信息参数（URL编码的JSON）
     */
    private String addJSONDate(String currentVer, String targetVer) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("currentVer", currentVer);
            jsonObj.put("targetVer", targetVer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String params = "";
        try {
            // Percent-encodes the JSON text as UTF-8, so braces and quotes become escapes such as
            // %7B and %22; if encoding fails, the empty string is returned.
            params = URLEncoder.encode(jsonObj.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;

    }

}
