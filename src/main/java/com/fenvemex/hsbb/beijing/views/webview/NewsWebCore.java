/*
 * Loads web pages, covers the parent with a spinning loading view or a reload error view, and
 * reports page progress to optional listeners. Loading a network URL shows the loading view and
 * starts a 30-second timer. Progress above 20 cancels the timer. Timer expiry, or no network at
 * page start, swaps in the error view instead. The WebViewClient and WebChromeClient fields route
 * page events into loadStartPage and loadFinishPage, which hide the overlays and tell the
 * OverrideUrlListener the back-stack state and a once-per-page finish result. Both overlays are
 * added to the parent ViewGroup with this view's layout params, so the view must already be
 * attached before a network load starts.
 */
package com.fenvemex.hsbb.beijing.views.webview;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.NetworkUtil;
import com.fenvemex.foundationmobile.utils.ReflectUtils;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.infoflow.presenter.ParseUrlTool;
import com.fenvemex.hsbb.beijing.views.news.detail.UserAgent;
import com.fenvemex.peanutwifiview.news.detail.INewsWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsWebCore extends WebView implements View.OnClickListener, INewsWebView {

    /**
     * Optional listener that receives page start, finish and progress events.
     */
    private IBrowserListener mListener;
    private static final String APPCACHE = "/webviewAppCache";
    private static final String DATABASE = "/webviewDatabases";
    /**
     * 16 * 1024 * 1024 = 16,777,216 bytes, passed as the app cache limit in initSettings.
     */
    private static final int APPCACHE_MAX_SIZE = 1024 * 1024 * 16;//16兆
    /**
     * Its tag holds the rotating ImageView, so loadingPage can find the spinner without another
     * lookup.
     */
    private View mLoadingLayout;//加载动画View
    /**
     * Created on the first error and then reused by toggling visibility; it is null until then,
     * which is why every use checks it.
     */
    private View mErrorLayout;//错误View
    private WebActionListener mWebActionListener;
    /**
     * Cleared on every loadUrl and intercepted navigation and set in onPageFinished;
     * onReceivedError logs only while it is false.
     */
    private boolean loadFinished = false;
    /**
     * Limits pageFinish(true) to one call per page; onPageStarted resets it.
     */
    protected boolean isPageFinished = false;
    private WebSettings settings;
    private String tag = NewsWebCore.class.getSimpleName();
    private OverrideUrlListener mOverrideUrlListener;
    private OpenFileChooserCallBack mOpenFileChooserCallBack;//这个是webview上传图片视频等等逻辑交给外面

    /**
     * With no callback set, old-style file requests are ignored and onShowFileChooser reports them
     * as unhandled.
     */
    public void SetOpenFileChooserCallBack(OpenFileChooserCallBack mOpenFileChooserCallBack) {
        this.mOpenFileChooserCallBack = mOpenFileChooserCallBack;
    }

    /**
     * addWLJsInterface forwards this listener to the presenter only if it is already set, so call
     * this first.
     */
    public void setIWebMetroFragmentListener(IWebMetroFragmentListener iWebMetroFragmentListener) {
        IWebMetroFragmentListener = iWebMetroFragmentListener;
    }

    private IWebMetroFragmentListener IWebMetroFragmentListener;

    /**
     * Non-null only while a timeout is pending; the posted timeout task checks it so that a
     * cancelled timeout does not show the error view.
     */
    private Timer mLoadingTimeoutTimer;//加载超时判断

    public NewsWebCore(Context context) {
        this(context, null);
    }

    /**
     * Settings and both clients are installed before any load; the loading layout is inflated
     * without a parent and only attached later by loadingPage.
     */
    public NewsWebCore(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
        this.setWebViewClient(mWebViewClient);
        setWebChromeClient(mWebChromeClient);
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                try {
                    // The download URL is handed to whatever activity handles ACTION_VIEW; if none
                    // exists or startActivity throws, the exception is printed and the download is
                    // dropped.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.setOnClickListener(this);
        mLoadingLayout = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lazy_loading, null);
        mLoadingLayout.setTag(mLoadingLayout.findViewById(R.id.img_loading));
        mLoadingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里写了屏蔽事件点击下层事件

            }
        });
    }
    private NewsWebPresenter presenter ;
  /**
   * Each call creates a new presenter and exposes it to page scripts under the name "news".
   */
  public  void  addWLJsInterface(){
        presenter = new NewsWebPresenter(this);
        addJavascriptInterface(presenter,"news");
        if(this.IWebMetroFragmentListener!=null){
            presenter.setIWebMetroFragmentListener(this.IWebMetroFragmentListener);
        }
    }

    public void setWebActionListener(WebActionListener webActionListener) {
        mWebActionListener = webActionListener;
    }

    public void setOverrideUrlListener(OverrideUrlListener mOverrideUrlListener) {
        this.mOverrideUrlListener = mOverrideUrlListener;
    }

    private String firstUrl;

    @Override
    public void loadUrl(String url) {
        // Only network URLs show the loading view and start the timeout; javascript: calls from
        // PayResultCallBack and processCallback skip that, but still clear loadFinished and
        // overwrite firstUrl.
        loadFinished = false;
        if (URLUtil.isNetworkUrl(url)) {
            loadingPage();
        }
        firstUrl = url;
        super.loadUrl(url);
    }

    /**
     * 立即显示webloadingView
     */
    @Override
    public void loadingPage() {
        // Restarts the 30-second timeout, so each new load gets the full window.
        loadingTimeout();
        if (mErrorLayout != null)
            mErrorLayout.setVisibility(View.INVISIBLE);
        // The first call attaches the layout to the parent with this view's layout params so it
        // covers the same area; later calls only make it visible again; the parent must be a
        // ViewGroup.
        if (mLoadingLayout.getParent() == null)
            ((ViewGroup) (getParent())).addView(mLoadingLayout, getLayoutParams());
        else
            mLoadingLayout.setVisibility(View.VISIBLE);
        ImageView imgLoading = (ImageView) mLoadingLayout.getTag();
        imgLoading.clearAnimation();
        // One full counter-clockwise turn every 800 ms at constant speed, repeated indefinitely;
        // each call creates and starts a fresh animator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgLoading, "rotation", 360, 0);
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    /**
     * 显示错误View
     */
    @Override
    public void loadErrorPage() {
        // The timeout is cancelled first so the timer cannot fire again, then the pending load is
        // stopped before the overlays are swapped.
        cancelLoadingTimeout();//取消超时
        stopLoading();//停止未完成的加载
        try {
            mLoadingLayout.setVisibility(View.INVISIBLE);
            // Inflated and attached on the first failure only; its reload text is handled by this
            // view's onClick.
            if (mErrorLayout == null) {
                mErrorLayout = LayoutInflater.from(getContext()).inflate(R.layout.web_error, null);
                ((ViewGroup) (getParent())).addView(mErrorLayout, getLayoutParams());
                mErrorLayout.findViewById(R.id.text_reload).setOnClickListener(this);
            } else {
                mErrorLayout.setVisibility(View.VISIBLE);
            }
            // Reports failure; success is reported only by loadFinishPage.
            if (null != mOverrideUrlListener) {
                mOverrideUrlListener.pageFinish(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The four payment fields go into a JSON object, and its text is wrapped by JSONObject.quote,
     * so the page function receives one quoted JavaScript string that it must parse as JSON.
     */
    public void PayResultCallBack(int resultCode, String resultMsg, String orderNumber, String extContent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resultCode", resultCode);
            jsonObject.put("resultMsg", resultMsg);
            jsonObject.put("orderNumber", orderNumber);
            jsonObject.put("extContent", extContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "javascript:PayResultCallBack(" + JSONObject.quote(jsonObject.toString()) + ")";
        loadUrl(url);
    }

    public void processCallback(final String methodName, final int areaId, final int flowId) {
        // Each argument is placed inside single quotes, so ("load", 3, 7) runs
        // processCallback('load','3','7') and the numbers arrive as strings.
        String url = "javascript:processCallback('" + methodName + "','" + areaId + "','" + flowId + "')";
        loadUrl(url);
    }

    /**
     * Runs from both onPageFinished and progress above 99, so it can run twice per page;
     * isPageFinished keeps pageFinish(true) to one call, but the flag is set only when a listener
     * exists.
     */
    private void loadFinishPage() {
        onPageChange();
        cancelLoadingTimeout();//加载完成取消超时
        if (!isPageFinished) {
            if (null != mOverrideUrlListener) {
                mOverrideUrlListener.pageFinish(true);
                isPageFinished = true;
            }
        }
        // Overlays are hidden only when the loading view is visible, so an error view shown on its
        // own stays up.
        if (mLoadingLayout.getVisibility() == VISIBLE) {
            mLoadingLayout.setVisibility(View.INVISIBLE);
            if (mErrorLayout != null)
                mErrorLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs at page start only when the network is connected, so the loading overlay is hidden as
     * soon as the page starts rather than at finish.
     */
    private void loadStartPage() {
        onPageChange();
        if (mLoadingLayout.getVisibility() == VISIBLE) {
            mLoadingLayout.setVisibility(View.INVISIBLE);
            if (mErrorLayout != null)
                mErrorLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While history exists, Back goes to the previous entry and the key is consumed; otherwise
        // the key goes to default handling and the host can act on it.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A listener that returns true consumes the event before the web view sees it.
        if (mWebActionListener != null && mWebActionListener.onTouchEvent(this, ev))
            return true;
        return super.dispatchTouchEvent(ev);
    }

    private void initSettings(Context context) {
        // The framework will not save or restore this view's state across recreation.
        setSaveEnabled(false);
        settings = this.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The mixed-content setting is applied only from API 21; older versions skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上开启混合模式加载
            settings.setMixedContentMode(0);
        }

        // Plugin state and render priority are set only below API 18.
        if (Build.VERSION.SDK_INT < 18) {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        settings.setUserAgentString(UserAgent.get(this));
        this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        //开启缓存
        setAppCacheFlags(settings, true, APPCACHE_MAX_SIZE, context.getCacheDir().getAbsolutePath() + APPCACHE);

        settings.setGeolocationEnabled(true);
        setDatabaseFlags(settings, true, context.getCacheDir().getAbsolutePath() + DATABASE);

        // The memory class is the per-app heap limit in megabytes; above 16 the page cache keeps
        // up to 5 pages, otherwise 1.
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        if (memoryClass > 16) {
            //缓存将被修剪到大约5页
            setPageCacheCapacity(settings, 5);
        } else {
            //缓存将被修剪到大约1页
            setPageCacheCapacity(settings, 1);
        }
        setLongClickable(true);
    }

    /**
     * A missing path, or a plain file with that name, is deleted and recreated as a directory; the
     * results of delete and mkdirs are not checked before the settings are applied.
     */
    private static void setAppCacheFlags(WebSettings settings, boolean enabled, long maxSize,
                                         String appCachePath) {
        File appCache = new File(appCachePath);
        if (!appCache.exists() || !appCache.isDirectory()) {
            appCache.delete();
            appCache.mkdirs();
        }
        settings.setAppCacheEnabled(enabled);
        settings.setAppCacheMaxSize(maxSize);
        settings.setAppCachePath(appCachePath);
    }

    /**
     * Prepares the directory the same way as setAppCacheFlags, then enables the database store at
     * that path.
     */
    private static void setDatabaseFlags(WebSettings settings, boolean enabled, String databasePath) {
        File database = new File(databasePath);
        if (!database.exists() || !database.isDirectory()) {
            database.delete();
            database.mkdirs();
        }
        settings.setDatabaseEnabled(enabled);
        settings.setDatabasePath(databasePath);
    }

    private static void setPageCacheCapacity(WebSettings settings, int pageCacheCapacity) {
        // Looked up by name with an int parameter type through ReflectUtils rather than called
        // directly.
        ReflectUtils.invokeMethod(settings, "setPageCacheCapacity", new Object[]{pageCacheCapacity}, new Class<?>[]{int.class});
    }

    /**
     * Synchronized; setting the field to null after cancel and purge is what the posted timeout
     * check relies on; when no timer exists it does nothing.
     */
    public synchronized void cancelLoadingTimeout() {
        if (mLoadingTimeoutTimer != null) {
            mLoadingTimeoutTimer.cancel();//取消前一个
            mLoadingTimeoutTimer.purge();
            mLoadingTimeoutTimer = null;
        }
    }


    private void loadingTimeout() {
        cancelLoadingTimeout();
        // A new Timer is created on each call; the previous one has just been cancelled.
        mLoadingTimeoutTimer = new Timer();//超时30秒
        mLoadingTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so the error view is shown through post
                // on the UI thread; the field check drops the timeout if it was cancelled in
                // between.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingTimeoutTimer != null) {
                            loadErrorPage();
                        }
                    }
                });
            }
        }, 30 * 1000);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_reload) {
            // Reload goes to the parent only when it is a NewsWeb; under any other parent the tap
            // does nothing.
            if (getParent() instanceof NewsWeb) {
                ((NewsWeb) getParent()).reload();
            }
        }
    }

    @Override
    public void destroy() {
        // The view is detached from its parent before the web view's own destroy; the overlays
        // added to the parent are left in place.
        if (getParent() != null)
            ((ViewGroup) (getParent())).removeView(this);
        super.destroy();
    }


    /**
     * Also reports the new back-stack state, and onKeyDown goes through this override.
     */
    public void goBack() {
        super.goBack();
        onPageChange();
    }

    private void onPageChange() {
        if (null != mOverrideUrlListener) {
            // Tells the listener whether back navigation is still possible.
            mOverrideUrlListener.pageChange(canGoBack());
        }
    }

    /**
     * Returning true from shouldOverrideUrlLoading keeps the URL out of this view; returning false
     * lets it load here.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        /**
         * 非网络地址交给外部Activity或自定义协议处理
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean handle = true;
            loadFinished = false;

            try {
                // Any URL containing this path shows the error view instead of loading.
                if (url.contains("portal.wifi8.com/wifiapp/")){
                    loadErrorPage();
                    return handle;
                }
                if (url.startsWith("nfyg://")){
                    ParseUrlTool.parseNfygScheme(getContext(),url);
                    return handle;
                }

                // Other non-network schemes go to an external activity; if none matches, the
                // ActivityNotFoundException branch still returns true, so nothing loads.
                if (!URLUtil.isNetworkUrl(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                    return handle;
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                return handle;
            } catch (Exception e) {
                // Any other exception falls through to false, so the URL loads in this view.
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
            // Resets the once-per-page finish flag for the new page.
            isPageFinished = false;
            // With no network the error view is shown, and neither the browser listener nor
            // loadStartPage runs.
            if (!NetworkUtil.isNetworkConnected()) {
                loadErrorPage();
            } else {
                if (mListener != null) {
                    mListener.onPageStarted(view, url, bitmap);
                }
                loadStartPage();
            }
        }

        @Override
        public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels that request.
            handler.cancel();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }


        /**
         * 记录加载错误
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only logs, and only before the current page has finished; the four listed codes are
            // skipped, and nothing here shows the error view.
            if (!loadFinished) {
                if (errorCode == -10 || errorCode == -3 || errorCode == -6 || errorCode == -2) {
                    //这些错误码不记录
                } else {
                    Log.e("info", "onReceivedError:errorCode=" + errorCode + "  description=" + description + "   failingUrl=" + failingUrl);
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The API 23 overload forwards to the older signature, so both paths share the same
            // filtering.
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Set before loadFinishPage, so later error callbacks for this page are not logged.
            loadFinished = true;
            loadFinishPage();
            if (mListener != null) {
                mListener.onPageFinished(view, url);
            }
            if (null != mOverrideUrlListener) {
                mOverrideUrlListener.onPageFinished(view, url);
            }
        }

        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }
    };

    public IBrowserListener getmListener() {
        return mListener;
    }

    public void setmListener(IBrowserListener mListener) {
        this.mListener = mListener;
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Above 20 percent the timeout is cancelled; above 99, that is at 100, loadFinishPage
            // runs, possibly before onPageFinished.
            if (newProgress > 20) {
                cancelLoadingTimeout();
            }
            if (newProgress > 99) {
                loadFinishPage();
            }
            if (mListener != null) {
                mListener.onProgressChange(view, newProgress);
            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (null != titleReceivedListener) {
                titleReceivedListener.onTitleReceive(title);
            }
        }

        // Older file-chooser entry point; with no callback set, the request is ignored.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (null != mOpenFileChooserCallBack) {
                mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
            }
        }

        // Drops the capture hint and forwards the request to the two-argument form.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (null != mOpenFileChooserCallBack) {
                mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);
            }
            // Returns false when no callback is set, which tells the web view the chooser was not
            // handled.
            return null != mOpenFileChooserCallBack;
        }


    };

    private TitleReceivedListener titleReceivedListener;


    public void setTitleReceivedListener(TitleReceivedListener titleReceivedListener) {
        this.titleReceivedListener = titleReceivedListener;
    }

    public interface TitleReceivedListener {
        public void onTitleReceive(String title);
    }

    public interface OverrideUrlListener {
        public void pageFinish(boolean success); //页面加载完成

        public void pageChange(boolean canGoback);

        public void onPageFinished(WebView view, String url);
    }

    public interface OpenFileChooserCallBack {
        public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);

    }
    private onScrollChangedLis onScrollChangedLis;
    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (null!=onScrollChangedLis){
            // Forwards every scroll change after the default handling, when a listener is set.
            onScrollChangedLis.onScrollChanged(left, top, oldLeft, oldTop);
        }
    }
    public interface onScrollChangedLis{
        public void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }
    public void setOnScrollChangedLis(onScrollChangedLis onScrollChangedLis){
         this.onScrollChangedLis = onScrollChangedLis;
    }
    /**
     * Releases the presenter and cancels the timeout timer without clearing the field; it is
     * separate from destroy, which detaches the view.
     */
    public void ondestory() {
        try {
            if(null!=presenter){
                presenter.ondestory();
            }
            if (mLoadingTimeoutTimer != null) {
                mLoadingTimeoutTimer.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 初始化textsize
     */
    public void initTextSize() {

        // A stored level of -1 means nothing was saved, so the level falls back to 2, which maps
        // to NORMAL.
        int textLevel = AppSettingUtil.getInstant().readInt("news_text_level", -1);
        if (textLevel == -1) {
            textLevel = 2;
        }
        changeTextSize(textLevel);
    }

    public void changeTextSize(int paramInt) {
        // Levels 0 to 4 map from SMALLEST to LARGEST, and any other value keeps NORMAL (for
        // example, 7 gives NORMAL); nothing changes while settings is null.
        WebSettings.TextSize localTextSize = WebSettings.TextSize.NORMAL;
        if (this.settings != null) {
            switch (paramInt) {
                default:
                    break;
                case 0:
                    localTextSize = WebSettings.TextSize.SMALLEST;
                    break;
                case 1:
                    localTextSize = WebSettings.TextSize.SMALLER;
                    break;
                case 2:
                    localTextSize = WebSettings.TextSize.NORMAL;
                    break;
                case 3:
                    localTextSize = WebSettings.TextSize.LARGER;
                    break;
                case 4:
                    localTextSize = WebSettings.TextSize.LARGEST;
                    break;
            }
            this.settings.setTextSize(localTextSize);
        }
    }


}
