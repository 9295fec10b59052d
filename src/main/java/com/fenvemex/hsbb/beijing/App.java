package com.fenvemex.hsbb.beijing;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The application the manifest names: Tinker loads any patch, then hands every call on to
 * BaseApplication.
 */
public class App extends TinkerApplication {

    public App() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.fenvemex.hsbb.beijing.BaseApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
