/*
 * The contract each analytics backend implements: five send overloads taking an event with an
 * optional label, value, map or extra parameter, plus getName, whose result StatisticsManager
 * compares to skip duplicate modules.
 */
package com.fenvemex.hsbb.beijing.statistics.module;

import android.content.Context;

import java.util.Map;

public interface IStatModule {
    void send(Context context, String eventId, String label, Map<String, String> map);

    void send(Context context, String eventId, Map<String, String> map);

    void send(Context context, String eventId);

    void send(Context context, String eventId, String label);

    void send(Context context, String eventId, String eventVal, String extParam);

    String getName();
}
