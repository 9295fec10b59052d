/*
 * Builds a mobile browser user agent for a WebView from the Android release, the default locale,
 * the device model and the build id, plus WebKit, Version and Chrome numbers read from the
 * WebView's own user agent. Each number is parsed by a regular expression and cached in a static
 * field. When parsing fails, a fixed fallback is returned and the field stays null, so the next
 * call parses again. The app's package version name is appended as a trailing token.
 */
package com.fenvemex.hsbb.beijing.views.news.detail;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserAgent {

  /**
   * Ten %s slots: release, language, country, model, build id, WebKit, Version, Chrome, WebKit
   * again for the Safari token, and then the app token.
   */
  private final static String MOBILE_USERAGENT =
          "Mozilla/5.0 (Linux; U; Android %s; %s-%s; %s Build/%s) AppleWebKit/%s (KHTML, like Gecko) Version/%s Chrome/%s Mobile Safari/%s %s";

  private static String sWebkitVer = null;
  private static String sWebviewVer = null;
  private static String sWebChromeVer = null;

  /**
   * Returns the second capture group of the first match. Every pattern below has two groups, the
   * label and the dotted number, so for "Chrome/33.0.1" the result is "33.0.1".
   */
  private static String findVersion(WebView webView, Pattern pattern) {
    assert pattern != null;

    String userAgent = webView.getSettings().getUserAgentString();

    if (userAgent != null) {
      Matcher matcher = pattern.matcher(userAgent);
      if (matcher != null && matcher.find() && matcher.groupCount() == 2) {
        return matcher.group(2);
      }
    }
    return null;
  }

  private static String getWebkitVersion(WebView webView) {
    if (sWebkitVer != null) {
      return sWebkitVer;
    }
    sWebkitVer = findVersion(webView, Pattern.compile("(AppleWebKit)/([\\d\\.]+)"));
    return sWebkitVer != null ? sWebkitVer : "534.24";
  }

  private static String getWebviewVersion(WebView webView) {
    if (sWebviewVer != null) {
      return sWebviewVer;
    }
    // Accepts either a Version/ or a Release/ label before the number.
    sWebviewVer = findVersion(webView, Pattern.compile("(Version|Release)/([\\d\\.]+)"));
    return sWebviewVer != null ? sWebviewVer : "4.01";
  }

  private static String getWebChromeVersion(WebView webView) {
    if (sWebChromeVer != null) {
      return sWebChromeVer;
    }
    sWebChromeVer = findVersion(webView, Pattern.compile("(Chrome)/([\\d\\.]+)"));
    return sWebChromeVer != null ? sWebChromeVer : "33.0.0.01";
  }

  public static String get(WebView webView) {
    String release = TextUtils.isEmpty(Build.VERSION.RELEASE) ? "2.2" : Build.VERSION.RELEASE;
    String language = null;
    String country = null;
    Locale mLocale = Locale.getDefault();
    if (mLocale != null) {
      language = mLocale.getLanguage();
      country = mLocale.getCountry();
    }
    language = TextUtils.isEmpty(language) ? "en" : language;
    country = TextUtils.isEmpty(country) ? "US" : country;

    String model = TextUtils.isEmpty(Build.MODEL) ? "Unknow" : Build.MODEL;
    String id = TextUtils.isEmpty(Build.ID) ? "Unknow" : Build.ID;

    // This stays "1.0.0" only if the package lookup throws NameNotFoundException.
    String versionName = "1.0.0";
    try {
      PackageManager manager =
              webView.getContext().getPackageManager();
      PackageInfo info =
              manager.getPackageInfo("com.fenvemex.hsbb.beijing", 0);
      versionName = info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    String appUserAgent = "PeanutWi-Fi/" + versionName;

    return String.format(
            Locale.US,
            MOBILE_USERAGENT,
            release,
            language,
            country,
            model,
            id,
            getWebkitVersion(webView),
            getWebviewVersion(webView),
            getWebChromeVersion(webView),
            getWebkitVersion(webView),
            appUserAgent);
  }
}
