/*
 * Acts as the JavaScript bridge of a web page view, where page script can call the methods marked
 * @JavascriptInterface. Most of them either return JSON strings built from stored app settings or
 * pass metro station actions on to an optional listener. The context comes from the view given to
 * the constructor, so that view must be an android View. The photo and album helpers cast this
 * context to an Activity and start picker activities whose results return with REQCODE_IMG or
 * REQCODE_ALBUM. Metro calls do nothing until setIWebMetroFragmentListener supplies a listener,
 * except getMetroPosition, which falls back to an empty position.
 */
package com.fenvemex.hsbb.beijing.views.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.utils.AESUtils;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.FileUtils;
import com.fenvemex.hsbb.beijing.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.peanutwifimodel.bean.MetroPosition;
import com.fenvemex.peanutwifipresenter.BasePresenter;
import com.fenvemex.peanutwifiview.news.detail.INewsWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface：{@link INewsWebView}
 */
public class NewsWebPresenter<IV extends INewsWebView> extends BasePresenter<IV> implements INewsWebJN {

    /**
     * 拍照
     */
    public final static int REQCODE_IMG = 0x65;
    /**
     * 相册选择照片
     */
    public final static int REQCODE_ALBUM = 0x66;


    /**
     * Context of the bound view; openTakePhoto and openAlbum cast it to Activity, so they need the
     * view to be created with an Activity context.
     */
    protected Context mContext;

    /**
     * Optional receiver for the page's metro station calls; it stays null until set, and each
     * forwarding method checks for null before using it.
     */
    private IWebMetroFragmentListener IWebMetroFragmentListener;

    public NewsWebPresenter(IV iView) {
        super(iView);
        // Throws ClassCastException unless the view implementation is an android View.
        this.mContext = ((View) iView).getContext();
    }

    public void setIWebMetroFragmentListener(IWebMetroFragmentListener IWebMetroFragmentListener){
        this.IWebMetroFragmentListener = IWebMetroFragmentListener;
    }

    public String getArticleCode() {
        return "";
    }

    @JavascriptInterface
    @Override
    public void closeWindow() {
    }

    @JavascriptInterface
    @Override
    public void toLink(String link) {
    }

    @JavascriptInterface
    @Override
    public void toLink(String link, String title, int showtitle) {
    }

    @JavascriptInterface
    @Override
    public String getUserInfo() {
        return "";
    }

    @JavascriptInterface
    @Override
    public void scriptShare(int type, String jsession, String servcode, String whirNum, String title) {
    }

    @JavascriptInterface
    @Override
    public void scriptShareImg(final String url, final String title, final int DefMenuItem) {
    }

    @JavascriptInterface
    @Override
    public void openSharePanel(String shareTitle, String shareContent, String flag, String url) {
    }

    @JavascriptInterface
    public String feedbackUserInfo() {
        return "";
    }

    @JavascriptInterface
    @Override
    public void uploadImage() {
    }

    @Override
    @JavascriptInterface
    public String getPosition() {
        // Result has the keys lineCode, stationName, gps_lnglatXY as [longitude, latitude], city
        // and cityCode; on JSONException the empty string is returned instead.
        String str = "";
        try {
            JSONObject json = new JSONObject();
            String longitude = AppSettingUtil.getInstant().readString("longitude");
            String latitude = AppSettingUtil.getInstant().readString("latitude");
            // A cached current station, stored as a JSON string, takes priority over the raw
            // coordinates read above.
            String stationStr = AppSettingUtil.getInstant().readString("CURRENT_METRO_STATION");
            MetroStat metroStation = null;
            if (!TextUtils.isEmpty(stationStr)) {
                metroStation = JsonBuilder.getObjectFromJsonString(stationStr, MetroStat.class);
                json.put("lineCode", metroStation.linecode);
                json.put("stationName", metroStation.infoname);
            } else {
                json.put("lineCode", "");
                json.put("stationName", "");
            }

            // Coordinates come from the station if one was parsed, then from the stored longitude
            // and latitude strings, and otherwise are [0.0, 0.0]; for example no station with
            // stored "116.4" and "39.9" gives [116.4, 39.9].
            if (metroStation != null) {
                JSONArray array = new JSONArray();
                array.put(metroStation.getLongitude());
                array.put(metroStation.getLatitude());
                json.put("gps_lnglatXY", array);
            } else {
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    JSONArray array = new JSONArray();
                    // A non-numeric stored value makes Float.valueOf throw NumberFormatException,
                    // which the JSONException catch below does not handle.
                    array.put(Float.valueOf(longitude));
                    array.put(Float.valueOf(latitude));
                    json.put("gps_lnglatXY", array);
                } else {
                    JSONArray array = new JSONArray();
                    array.put(0.00);
                    array.put(0.00);
                    json.put("gps_lnglatXY", array);
                }
            }
            // City and cityCode both derive from the cached city; with none cached both are empty
            // strings, so the page always receives the same set of keys.
            final String city = HsRegionManager.getCacheCity();

            if (!TextUtils.isEmpty(city)) {
                json.put("city", HsRegionManager.getCacheCity());
                json.put("cityCode", FileUtils.getCityCode(city));
            } else {
                json.put("city", "");
                json.put("cityCode", "");
            }

            str = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    @JavascriptInterface
    @Override
    public void pushToLoginView() {
    }


    @JavascriptInterface
    @Override
    public void peanutPay(final int totalCoins, final String amount, String body, String orderno,
                          String coinInfo, String notifyurl, String extend, String channel) {
    }

    @JavascriptInterface
    @Override
    public String encrypt(String content) {
        return AESUtils.encrypt("YOUR_AES_KEY", content);
    }

    @JavascriptInterface
    @Override
    public void peanutCodeList() {
    }

    @JavascriptInterface
    @Override
    public void payBlackCard() {
    }

    @JavascriptInterface
    @Override
    public void addDownload(String orderNo, String fileName, boolean isOnlyWifi, boolean isScreenOpened) {
    }

    @JavascriptInterface
    @Override
    public void pauseDownload(String orderNo, String fileName) {
    }

    @JavascriptInterface
    @Override
    public void restartDownload(String orderNo, String fileName) {
    }

    @JavascriptInterface
    @Override
    public int queryDownloadStatus(String orderNo) {
        return 0;
    }

    @JavascriptInterface
    @Override
    public String getBaseInfo() {
        // Serialises the base-info model from WifiGlobalInfo to a JSON string for the page.
        return JsonBuilder.getStringFromModel(WifiGlobalInfo.getBaseInfo());
    }

    @JavascriptInterface
    @Override
    public void saveH5data(String dataKey, String dataValue) {
        // The value is trimmed before saving, so a null dataValue throws NullPointerException;
        // getH5data reads the value back under the same key.
        AppSettingUtil.getInstant().saveString(dataKey, dataValue.trim());
    }

    @JavascriptInterface
    @Override
    public String getH5data(String dataKey) {
        return AppSettingUtil.getInstant().readString(dataKey);
    }

    @JavascriptInterface
    @Override
    public void saveH5Statistics(String key, String value) {
        try {
            URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void setAppStartStation(String name, String code) {
        // Forwarded only when a listener is set; otherwise the page's call is dropped without any
        // error.
        if(null != IWebMetroFragmentListener){
            IWebMetroFragmentListener.setAppStartStation(name,code);
        }
    }

    @JavascriptInterface
    @Override
    public void setAppEndStation(String name, String code) {
        if(null != IWebMetroFragmentListener){
            IWebMetroFragmentListener.setAppEndStation(name,code);
        }
    }

    @JavascriptInterface
    @Override
    public void searchStationInfo(String name, String code) {
        if(null != IWebMetroFragmentListener){
            IWebMetroFragmentListener.searchStationInfo(name,code);
        }
    }

    @JavascriptInterface
    @Override
    public String getMetroPosition() {
       String json = null;
        // Without a listener the page still gets valid JSON, built from a MetroPosition with empty
        // and zero fields.
        if(null != IWebMetroFragmentListener){
            json = IWebMetroFragmentListener.getMetroPosition();
        } else {
            MetroPosition metroPosition = new MetroPosition("",0,"");
            json = JsonBuilder.getStringFromModel(metroPosition);
        }
        return json;
    }

    @JavascriptInterface
    @Override
    public void startMetroPlan(String startMetroCode, String endMetroCode, String planType) {
        if(null != IWebMetroFragmentListener){
            IWebMetroFragmentListener.startMetroPlan(startMetroCode,endMetroCode,planType);
        }
    }

    @JavascriptInterface
    @Override
    public void checkCity(boolean isOpen) {
        if(null != IWebMetroFragmentListener){
            IWebMetroFragmentListener.checkCity(isOpen);
        }
    }


    void ondestory() {
    }


    private String removeHtmlTag(String content) {
        // Removes every run from < to the next >; an unmatched < stays, so "a<b" is returned
        // unchanged.
        return content.replaceAll("<[^>]*>", "");
    }

    private void openTakePhoto() {
        // The camera starts only when external storage is mounted; otherwise nothing happens and
        // no result comes back.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((Activity) mContext).startActivityForResult(intent,
                    REQCODE_IMG);
        }
    }

    //从图库
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);//选择图片
        // The picker returns its choice to the Activity's onActivityResult under REQCODE_ALBUM.
        intent.setType("image/*");//图片
        ((Activity) mContext).startActivityForResult(intent, REQCODE_ALBUM);//打开相册
    }

}
