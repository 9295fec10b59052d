/*
 * Maps a tag string to a new analytics module: the NFYG and UM class-name tags from
 * StatisticsManager each yield a fresh instance, and any other tag yields null.
 */
package com.fenvemex.hsbb.beijing.statistics.module;

import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.statistics.module.nfyg.NfygStatModuleImpl;
import com.fenvemex.hsbb.beijing.statistics.module.umeng.UmengMoudleImpl;

public class StatModuleCreator {
    private static IStatModule iStatModule;
    public static IStatModule create(String tag) {
        // A null tag throws NullPointerException here.
        if (tag.equals(StatisticsManager.NFYG)) {
            return new NfygStatModuleImpl();
        } else if (tag.equals(StatisticsManager.UM)) {
            return new UmengMoudleImpl();
        }
        return null;
    }
}
