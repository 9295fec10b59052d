package com.fenvemex.connectsdk.http;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * A response's header fields.
 */
public class Headers extends LinkedHashMap<String, List<String>> {
}
