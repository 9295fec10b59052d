package com.fenvemex.peanutwifimodel.JsonParseBean;

import com.fenvemex.foundationmobile.web.HSCMSBase;

/**
 * A CMS reply whose data is kept as JSON text, for the caller to parse.
 */
public class HSCMSString extends HSCMSBase {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
