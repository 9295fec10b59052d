/*
 * Stand-in for TinyPinyin's com.github.promeg.pinyinhelper.PinyinDict (TinyPinyin is not served by
 * Maven Central): words whose reading differs from their characters' first readings, each with the
 * pinyin of its characters in upper case.
 */
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    Map<String, String[]> mapping();
}
