/*
 * Analytics module for the app's own statistics system. Each overload with a body stores the given
 * context in mContext. It then passes the event id, with the label or value and extra parameter
 * where given, to a private varargs helper. The helper URL-encodes the event id as UTF-8 in place
 * in its argument array. getName returns the class name, equal to StatisticsManager.NFYG, which is
 * how addModule recognises it.
 */
package com.fenvemex.hsbb.beijing.statistics.module.nfyg;

import android.content.Context;

import com.fenvemex.hsbb.beijing.statistics.module.IStatModule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class NfygStatModuleImpl implements IStatModule {

    /**
     * Holds the context from the most recent send call.
     */
    private Context mContext;


    @Override
    public void send(final Context context, final String eventId, final String label, Map<String, String> ms) {
        mContext = context;
        //自有统计系统
        sendSelfNewStaticOperateStep(context, eventId, label);
    }

    @Override
    public void send(Context context, String eventId, Map<String, String> ms) {

    }


    @Override
    public void send(final Context context, final String eventId) {
        mContext = context;
        //自有统计系统
        sendSelfNewStaticOperateStep(context, eventId);
    }

    @Override
    public void send(final Context context, final String eventId, final String label) {
        mContext = context;
        //自有统计系统
        sendSelfNewStaticOperateStep(context, eventId, label);
    }

    @Override
    public void send(Context context, String eventId, String eventVal, String extParam) {
        mContext = context;
        //自有统计系统
        sendSelfNewStaticOperateStep(context, eventId, eventVal, extParam);
    }

    @Override
    public String getName() {
        // Must stay equal to StatisticsManager.NFYG for the duplicate check in addModule to match.
        return NfygStatModuleImpl.class.getName();
    }


    /**
     * 自有统计系统
     */
    private void sendSelfNewStaticOperateStep(Context context, String... params) {
        try {
            // Every caller passes the event id first, so params always has at least one element.
            params[0] = URLEncoder.encode(params[0], "UTF-8");
            if (params.length >= 2) {
                params[1] = params[1];
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
