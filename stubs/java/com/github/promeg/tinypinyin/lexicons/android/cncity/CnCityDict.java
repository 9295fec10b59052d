/*
 * Stand-in for TinyPinyin's city lexicon com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict
 * (TinyPinyin is not served by Maven Central): the readings of the app's city names whose characters'
 * first readings in pinyin4j are not the city's.
 */
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;

public class CnCityDict implements PinyinDict {
    private static CnCityDict instance;
    private final Map<String, String[]> mapping = new HashMap<>();

    private CnCityDict() {
        mapping.put("重庆", new String[]{"CHONG", "QING"});
        mapping.put("成都", new String[]{"CHENG", "DU"});
        mapping.put("长春", new String[]{"CHANG", "CHUN"});
        mapping.put("长沙", new String[]{"CHANG", "SHA"});
        mapping.put("厦门", new String[]{"XIA", "MEN"});
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mapping;
    }
}
