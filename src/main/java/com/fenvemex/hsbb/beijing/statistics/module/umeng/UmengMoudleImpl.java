/*
 * Forwards events to the Umeng MobclickAgent SDK, catching and printing any Exception so a failing
 * SDK call does not reach the caller. getName returns the class name, equal to
 * StatisticsManager.UM, which addModule uses to detect duplicates.
 */
package com.fenvemex.hsbb.beijing.statistics.module.umeng;

import android.content.Context;

import com.fenvemex.hsbb.beijing.statistics.module.IStatModule;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengMoudleImpl implements IStatModule {

    @Override
    public void send(final Context context, final String eventId, final String label, Map<String, String> ms) {
        try {
            // The label is parsed as the numeric event value: "30" is sent as 30. A non-numeric
            // label such as "abc" throws NumberFormatException, which is caught below, so that
            // event is not recorded.
            MobclickAgent.onEventValue(context, eventId, ms, Integer.valueOf(label));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void send(Context context, String eventId, Map<String, String> ms) {
        try {
            MobclickAgent.onEvent(context, eventId, ms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void send(final Context context, final String eventId) {
        try {
            MobclickAgent.onEvent(context, eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void send(final Context context, final String eventId, final String label) {
        try {
            // Here the label is passed as text rather than parsed as a number.
            MobclickAgent.onEvent(context, eventId, label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void send(Context context, String eventId, String eventVal, String extParam) {

    }


    @Override
    public String getName() {
        return UmengMoudleImpl.class.getName();
    }

}
