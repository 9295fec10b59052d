package com.fenvemex.peanutwifimodel.JsonParseBean;

import com.fenvemex.foundationmobile.web.HSCMSBase;

/**
 * A CMS reply whose data is kept as JSON text, for the caller to parse. resultCode 9 (nothing newer,
 * e.g. the app is already the latest version) is an answer too: UpgradeAppDialog reads it among the
 * successes.
 */
public class HSCMSString extends HSCMSBase {
    private String data;

    @Override
    public boolean isSuccess() {
        return super.isSuccess() || resultCode == 9;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
