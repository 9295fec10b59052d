/*
 * A String-typed web request built from a context and a URL, adding nothing beyond the
 * WebRequestObject constructor.
 */
package com.fenvemex.hsbb.beijing.statistics.module.nfyg;

import android.content.Context;

import com.fenvemex.foundationmobile.web.WebRequestObject;

public class SelfStaticsPequest extends WebRequestObject<String> {

    public SelfStaticsPequest(Context context, String url) {
        super(context, url);
    }

}
