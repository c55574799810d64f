/*
 * Assembles a request URL from host, path and a map of query fragments, implementing ParamSource.
 * The first construction fills a static map of device and app parameters once, and each instance
 * then starts with a copy of those common entries. Every stored value is a complete encoded "key,
 * separator, value" fragment, so build only joins the values after host and path.
 */
package com.special.news.http;

import android.content.Context;
import android.text.TextUtils;

import com.special.news.NewsStrings;
import com.special.news.api.ParamSource;
import com.special.news.util.AppContextHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlBuilder implements ParamSource {
  /**
   * Public constant for callers; build reads host, not this field.
   */
  public static final String BASE_URL = NewsStrings.decode("");

  protected String host = "";
  protected int port = 80;
  protected String path = "";
  protected Map<String, String> params = new HashMap<String, String>();

  /**
   * Filled only while empty, so the device values read on first construction are reused by every
   * later builder.
   */
  private static Map<String, String> commonParams = new HashMap<String, String>();

  public UrlBuilder() {
    // 添加通用的参数
    // 通用参数只需获取一次
    if (commonParams.isEmpty()) {
      Context context = AppContextHolder.instance.getContext();
      putEncodedParam(commonParams, NewsStrings.decode(""), NewsStrings.decode(""));
      putEncodedParam(commonParams, NewsStrings.decode(""), AppContextHolder.instance.getDeviceInfo().getDeviceId(context));
      putEncodedParam(commonParams, NewsStrings.decode(""), AppContextHolder.instance.getDeviceInfo().getMacAddress());
      putEncodedParam(commonParams, NewsStrings.decode(""), AppContextHolder.instance.getDeviceInfo().getAndroidId());
      putEncodedParam(commonParams, NewsStrings.decode(""), AppContextHolder.instance.getDeviceInfo().getOsVersion());
      putEncodedParam(commonParams, NewsStrings.decode(""), AppContextHolder.instance.getDeviceInfo().getAppVersion(context));
      putEncodedParam(commonParams, NewsStrings.decode(""), String.valueOf(4));
      putEncodedParam(commonParams, NewsStrings.decode(""), AppContextHolder.instance.getLocale());
      putEncodedParam(commonParams, NewsStrings.decode(""), AppContextHolder.instance.getModel());
      putEncodedParam(commonParams, NewsStrings.decode(""), AppContextHolder.instance.getManufacturer());
    }

    // Copies the instance map and the common map into a new map, so instance changes never write
    // into commonParams.
    Map<String, String> oldParams = new HashMap<String, String>();
    oldParams.putAll(params);

    try {
      oldParams.putAll(commonParams);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    params = oldParams;
  }

  public UrlBuilder query(String path) {
    this.path = path;
    return this;
  }

  protected void putParamOne(String value) {
    putParam(NewsStrings.decode(""), value);
  }

  public void putParamTwo(String value) {
    putParam(NewsStrings.decode(""), value);
  }

  protected void putParamThree(String value) {
    putParam(NewsStrings.decode(""), value);
  }

  protected void putParamFour(String value) {
    putParam(NewsStrings.decode(""), value);
  }

  protected void putParamFive(String value) {
    putParam(NewsStrings.decode(""), value);
  }

  protected void putParamSix(String value) {
    putParam(NewsStrings.decode(""), value);
  }

  protected void putParamSeven(String value) {
    putParam(NewsStrings.decode(""), value);
  }

  protected UrlBuilder putParam(String key,
      String value) {
    if (value == null) {
      value = "";
    }

    putEncodedParam(params, key, value);
    return this;
  }

  /**
   * Stores the whole encoded fragment under the bare key, so putting the same key again, such as
   * calling putParamTwo twice, keeps only the last value. If the charset is rejected the fragment
   * holds only the key and separator.
   */
  public static Map<String, String> putEncodedParam(
      Map<String, String> params,
      String key, String value) {
    if (value == null) {
      value = "";
    }

    StringBuilder builder = new StringBuilder();
    builder.append(key).append(NewsStrings.decode(""));
    try {
      builder.append(URLEncoder.encode(value, NewsStrings.decode("")));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    params.put(key, builder.toString());

    return params;
  }

  /**
   * The separator is appended only when the trimmed host does not already end with it. Fragments
   * come from a HashMap, so their order in the URL is not fixed.
   */
  public String build() {
    StringBuilder builder = new StringBuilder();
    String hostCopy = host.trim();
    builder.append(hostCopy);
    if (!hostCopy.endsWith(NewsStrings.decode(""))) {
      builder.append(NewsStrings.decode(""));
    }

    builder.append(path);

    if (!params.isEmpty()) {
      builder.append(TextUtils.join(NewsStrings.decode(""), params.values()));
    }
    return builder.toString();
  }

  public void putParamNine(String value) {
    putParam(NewsStrings.decode(""), value);
  }
}
