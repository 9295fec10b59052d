/*
 * Converts between JSON and model objects with fastjson. Both readers print the stack trace and
 * return null, so callers can tell a failure only by that null; the writer catches nothing.
 */
package com.fenvemex.foundationmobile;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON to and from models (fastjson). Text that does not parse gives null.
 */
public class JsonBuilder {

    public static <T> T getObjectFromJsonString(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> getObjectLstFromJsonString(String json, Class<T> cls) {
        try {
            return JSON.parseArray(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getStringFromModel(Object model) {
        // Not wrapped in try, so a serialisation error reaches the caller.
        return JSON.toJSONString(model);
    }
}
