/*
 * Turns a URL into a configured HttpResponse with 10000 connect and read timeouts, rejecting an
 * empty or null URL. While logging is enabled it also hashes each URL, hex-encodes the digest and
 * counts how many times each digest has been requested, logging digest, count and URL. Any failure
 * in that debug step is ignored so the request is still returned.
 */
package com.special.news.http;

import android.text.TextUtils;

import com.cm.content.onews.log.NewsLog;
import com.special.news.NewsStrings;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class RequestSigner {
  /**
   * Shared across all callers and grows by one entry per distinct URL seen while logging is on.
   */
  static Map<String, Integer> hitCounts = new HashMap<String, Integer>();

  /**
   * 生成http请求对象，调试时记录每个请求的次数
   */
  public static HttpResponse digestRequest(String url) {
    if (TextUtils.isEmpty(url)) {
      throw new RuntimeException(NewsStrings.decode(""));
    }

    // 对短串生成摘要
    if (NewsLog.enabled) {
      try {
        MessageDigest digest = MessageDigest.getInstance(NewsStrings.decode(""));
        digest.update(url.getBytes());
        byte digestBytes[] = digest.digest();
        if (digestBytes != null) {
          String hexDigits = NewsStrings.decode("");
          int len = digestBytes.length;
          StringBuilder stringBuilder = new StringBuilder(len * 2);
          for (int i = 0; i < len; ++i) {
            // Each byte becomes two characters, high nibble first; for example, 0x3A picks indices
            // 3 and 10 of hexDigits.
            stringBuilder.append(hexDigits.charAt((digestBytes[i] & 0xF0) >>> 4));
            stringBuilder.append(hexDigits.charAt(digestBytes[i] & 0x0F));
          }
          String md5 = stringBuilder.toString();

          Integer count = hitCounts.get(md5);
          if (count == null) {
            count = 0;
          }

          // The first sighting of a digest stores 1, a later one stores the previous count plus 1.
          hitCounts.put(md5, ++count);
          NewsLog
              .log(String.format(NewsStrings.decode(""),
                  md5, count, url));
        }
      } catch (Exception e) {
      }
    }

    return HttpResponse.of(url).withConnectTimeout(10000)
        .withReadTimeout(10000);
  }
}
