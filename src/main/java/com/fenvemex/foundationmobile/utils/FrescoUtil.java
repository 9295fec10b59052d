/*
 * Wraps the Fresco image library: it sets up the pipeline with memory cache limits tied to the
 * heap size, binds image URLs to SimpleDraweeView controllers with optional resizing, listeners
 * and autoplay, checks the disk caches for a URL, and fetches decoded bitmaps for callbacks. The
 * static methods go straight to Fresco, so frescoInit has to have run before them. The instance
 * methods, reached through getInstance, share one single-thread executor that fetch uses to hand
 * copied bitmaps to postResult, which delivers them on the main thread. Failures inside the
 * loaders are printed and not rethrown.
 */
package com.fenvemex.foundationmobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FrescoUtil {
    /**
     * Created lazily by getInstance and shared from then on.
     */
    private static FrescoUtil inst;
    public static String locResPath = "res://com.fenvemex.hsbb.beijing/";
    /**
     * 内存中的最大值
     */
    private static int MAX_MEM = (int) (Runtime.getRuntime().maxMemory() / 4);
    /**
     * 内存缓存中图片的最大数量
     */
    private static int MAX_CACHE = MAX_MEM / 1024 / 1024;
    /**
     * 内存缓存中准备清除的图片的最大数量
     */
    private static int MAX_CLEAN = MAX_MEM / 1024 / 1024;
    /**
     * 图片的最大值
     */
    private static int MAX_SIZE = 5 * 1024 * 1024;

    /**
     * Creates the instance on the first call; every later call returns that same object and its
     * executor.
     */
    public static FrescoUtil getInstance() {
        if (inst == null) {
            inst = new FrescoUtil();
        }
        return inst;
    }

    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    private ExecutorService executeBackgroundTask = Executors.newSingleThreadExecutor();

    /**
     * 加载网络图片
     *
     * @param url:  网络图片地址
     * @param view：图片控件
     */
    public static void loadImage(String url, SimpleDraweeView view) {
        try {
            // Before layout a view reports zero size, and resize options need real dimensions, so
            // the image is then requested at full size; otherwise it is decoded to fit the view's
            // width and height.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                Uri uri = Uri.parse(url);
                DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
                view.setController(mDraweeController);

            } else {
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(new ResizeOptions(view.getWidth(), view.getHeight()))
                        .build();
                // Passing the old controller lets Fresco reuse it for this view instead of
                // building a fresh one.
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(view.getController())
                        .setImageRequest(request)
                        .setAutoPlayAnimations(true)
                        .build();
                view.setController(controller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(SimpleDraweeView view, int drawable) {
        try {
            // Only the placeholder drawable resource is set; no URL request is started.
            view.getHierarchy().setPlaceholderImage(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载gif动画
     *
     * @param url:  网络图片地址
     * @param view：图片控件
     */
    public static void handleGif(String url, SimpleDraweeView view) {
        try {
            Uri uri = Uri.parse(url);
            // Animated images start playing as soon as their frames are ready.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true);
            view.setController(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike the two-argument form, autoplay is off, and the listener, which may be null, is told
     * when the final image is set or the load fails.
     */
    public static void handleGif(String url, SimpleDraweeView view, final loadListenter listenter) {
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (listenter != null) {
                    listenter.loadSuccess();
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (listenter != null) {
                    listenter.loadFailure();
                }
                throwable.printStackTrace();
            }
        };
        try {
            Uri uri = Uri.parse(url);
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setControllerListener(controllerListener)
                    .setAutoPlayAnimations(false);
            view.setController(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Looks the URL up in the main disk cache by a key built from the raw URL string and returns
     * the backing file; any exception during the lookup or cast is printed and null is returned.
     */
    public static File getCacheFile(String url){
        File localFile = null;
        try {
            localFile = ((FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(url.toString()))).getFile();
        } catch (Exception e){
            e.printStackTrace();
        }
        return  localFile;
    }
    /**
     * Resizes to the caller's w and h regardless of the view's current size.
     */
    public static void loadImage(String url, SimpleDraweeView view, int w, int h) {
        try {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(w, h))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .build();
            view.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Full-size request with the caller's listener attached to the controller.
     */
    public static void loadImage(String url, SimpleDraweeView view, ControllerListener controller) {
        try {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .build();
            DraweeController control = Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())
                    .setImageRequest(request)
                    .setControllerListener(controller)
                    .setAutoPlayAnimations(true)
                    .build();
            view.setController(control);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Combines explicit resizing with the caller's listener.
     */
    public static void loadImage(String url, SimpleDraweeView view, int w, int h, ControllerListener controller) {
        try {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(w, h))
                    .build();
            DraweeController control = Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())
                    .setImageRequest(request)
                    .setControllerListener(controller)
                    .setAutoPlayAnimations(true)
                    .build();
            view.setController(control);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Callbacks for the listener form of handleGif.
     */
    public interface loadListenter{
        void loadSuccess();
        void loadFailure();
    }
    public interface AnimListenter{
        void onStart(Animatable animatable);
        void onStop();
    }


    /**
     * 配置内存缓存设置
     *
     * @param context
     * @return
     */
    private static ImagePipelineConfig getConfigureCaches(Context context) {
        // The byte limit MAX_MEM serves both as the total cache size and as the evictable size,
        // and the two counts share the same megabyte figure.
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEM, // 内存缓存中总图片的最大大小,以字节为单位。
                MAX_CACHE, // 内存缓存中图片的最大数量。
                MAX_MEM, // 内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                MAX_CLEAN, // 内存缓存中准备清除的总图片的最大数量。
                MAX_SIZE); // 内存缓存中单个图片的最大大小。
        Log.i("ConfigureCaches", "MAX_MEM:" + MAX_MEM + "   MAX_CACHE:" + MAX_CACHE);
        // Always hands back the same params object, so the limits stay fixed once the pipeline is
        // configured.
        Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };

        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context);
        configBuilder.setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams);
        return configBuilder.build();
    }

    /**
     * 判断图片是否被下载
     *
     * @param imageUrl
     * @return
     */
    public boolean isImageDownloaded(String imageUrl) {

        // A null or empty URL counts as not downloaded; otherwise the main and the small-image
        // disk caches are both checked for a key built from the URL, and the memory caches are not
        // consulted.
        boolean isDown = false;
        if (!TextUtils.isEmpty(imageUrl)) {

            //从缓存中获取文件
            ImagePipelineFactory imagePipelineFactory = ImagePipelineFactory.getInstance();

            SimpleCacheKey cacheKey = new SimpleCacheKey(imageUrl);
            // 已下载
            if (imagePipelineFactory
                    .getMainFileCache().hasKey(cacheKey) || imagePipelineFactory
                    .getSmallImageFileCache().hasKey(cacheKey)) {

                isDown = true;
            }
        }

        return isDown;
    }


    /**
     * 从磁盘中获取图片文件,没获取到返回null
     */
    public String getImagePathFromDisk(String url) {

        // Null when the main disk cache has no entry, otherwise the cached file's absolute path.
        BinaryResource resource = getImageResourceFromDisk(url);

        return resource == null ? null : ((FileBinaryResource) resource).getFile().getAbsolutePath();
    }


    public BinaryResource getImageResourceFromDisk(String url) {

        // Checks only the main disk cache, unlike isImageDownloaded, which also checks the
        // small-image cache.
        SimpleCacheKey cacheKey = new SimpleCacheKey(url);
        return ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
    }

    public static void loadImageBitmap(final String url, final FrescoBitmapCallback<Bitmap> callback){
        // When StringUtils.isEmpty reports the URL empty, onFailure gets a null Uri and a
        // descriptive Throwable before any request is made.
        if(StringUtils.isEmpty(url)){
            callback.onFailure(null, new Throwable("url is empty!"));
            return;
        }
        try{
            final Uri uri = Uri.parse(url);
            ImageRequest mRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
            DataSource<CloseableReference<CloseableImage>> dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(mRequest,null);
            // Subscribes on the UI thread executor, so the callback methods run on the main
            // thread.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    // The bitmap is passed on as delivered, without the copy that fetch makes.
                    callback.onSuccess(uri,bitmap);
                }

                @Override
                public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    super.onCancellation(dataSource);
                    callback.onCancel(uri);
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // No failure cause is forwarded here, so the callback sees a null Throwable.
                    callback.onFailure(uri,null);
                }
            }, UiThreadImmediateExecutorService.getInstance());
        } catch (Exception e){
            e.printStackTrace();
            // Exceptions from parsing or fetching are reported with the parsed Uri and the
            // exception itself.
            callback.onFailure(Uri.parse(url), e);
        }
    }

    /**
     * Copies the decoded bitmap before the pipeline releases it, then posts the copy to the main
     * thread from the background executor.
     * A null callback is allowed.
     */
    private void fetch(Uri uri, final FrescoBitmapCallback<Bitmap> callback) throws Exception {
        ImageRequest mRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        final DataSource<CloseableReference<CloseableImage>> dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(mRequest,null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable final Bitmap bitmap) {
                if (callback != null){
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // 复制一份数据
                        final Bitmap copyBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                        // The copy goes to the single-thread executor, whose task then posts it to
                        // the main thread; the returned Future is not kept.
                        handlerBackgroundTask(new Callable<Bitmap>() {
                            @Override
                            public Bitmap call() throws Exception {
                                if (copyBitmap != null && !copyBitmap.isRecycled()){
                                    postResult(copyBitmap, uri, callback);
                                }
                                return copyBitmap;
                            }
                        });
                    }
                }
            }
            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                super.onCancellation(dataSource);
                if (callback != null){
                    callback.onCancel(uri);
                }
            }
            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (callback != null) {
                    // Forwards the data source's failure cause, or null when no data source is
                    // given.
                    Throwable cause = (dataSource != null) ? dataSource.getFailureCause() : null;
                    callback.onFailure(uri, cause);
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Submits to the shared single-thread executor, so tasks queue behind each other.
     */
    private <T> Future<T> handlerBackgroundTask(Callable<T> task){
        return executeBackgroundTask.submit(task);
    }

    private <T> void postResult(final T source, final Uri uri, final FrescoBitmapCallback<T> callback){
        // A handler on the main looper makes onSuccess run on the main thread whichever thread
        // calls postResult; callback must be non-null.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(uri, source);
            }
        });
    }

    /**
     * Receives loaded results, failures and cancellations; onFailure can get a null Uri for an
     * empty URL and a null cause when the pipeline supplies none.
     */
    public interface FrescoBitmapCallback<T> {
        public void onSuccess(Uri uri, T result);
        public void onFailure(Uri uri, Throwable failureCause);
        public void onCancel(Uri uri);
    }

    public static void frescoInit(Context context){
        // Installs the cache configuration from getConfigureCaches into Fresco.
        Fresco.initialize(context, getConfigureCaches(context));
    }

    public static void imagePause(){
        // New pipeline requests wait until imageResume is called.
        Fresco.getImagePipeline().pause();
    }
    public static void imageResume(){
        Fresco.getImagePipeline().resume();
    }
}
