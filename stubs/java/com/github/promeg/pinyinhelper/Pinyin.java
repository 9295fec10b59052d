/*
 * Stand-in for TinyPinyin's com.github.promeg.pinyinhelper.Pinyin (TinyPinyin is not served by Maven
 * Central): hands on to pinyin4j. A word of the dictionaries given to init takes the dictionary's
 * reading; any other Chinese character takes pinyin4j's first reading, in upper case without tone
 * ("绿" is "LV"); other characters stay as they are.
 */
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static Config config = new Config();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** The dictionaries that toPinyin consults. */
    public static class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            dicts.add(dict);
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        Pinyin.config = config;
    }

    /** The readings of str's characters joined by separator, e.g. "重庆" with "" is "CHONGQING". */
    public static String toPinyin(String str, String separator) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            for (PinyinDict dict : config.dicts) {
                for (Map.Entry<String, String[]> entry : dict.mapping().entrySet()) {
                    if (str.startsWith(entry.getKey(), i) && (word == null || entry.getValue().length > word.length)) {
                        word = entry.getValue();
                    }
                }
            }
            if (word == null) {
                word = new String[]{reading(str.charAt(i))};
            }
            for (String reading : word) {
                out.append(out.length() > 0 ? separator : "").append(reading);
            }
            i += word.length;
        }
        return out.toString();
    }

    private static String reading(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings != null && readings.length > 0 ? readings[0] : String.valueOf(c);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return String.valueOf(c);
        }
    }
}
