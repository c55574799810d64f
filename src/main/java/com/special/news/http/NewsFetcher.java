/*
 * Issues signed HTTP requests for news feeds, scenario queries, a body config and a plain-text
 * item, and parses each reply into a model object. Every path builds a URL, passes it through
 * RequestSigner.digestRequest, treats only status 200 as carrying a body and hands that body, or
 * null, to a parser. fetchFeed, fetchQueryWithFlag, fetchNewsBody and fetchPlainText swallow
 * exceptions and always return their object, while loadScenario reports through a RequestCallback
 * and returns whether the request succeeded. A single lazily created instance holds the callback
 * used by fetchScenarioWithFlag.
 */
package com.special.news.http;

import android.text.TextUtils;

import com.cm.content.onews.log.NewsLog;
import com.special.news.NewsStrings;
import com.special.news.api.RequestCallback;
import com.special.news.feed.NewsFeedRequest;
import com.special.news.model.JsonParsable;
import com.special.news.model.NewsConfig;
import com.special.news.model.NewsResponse;
import com.special.news.model.ONewsScenario;
import com.special.news.model.ParsedItem;
import com.special.news.util.AppContextHolder;
import com.special.news.util.EventReporter;

public class NewsFetcher {
  private static final String TAG = NewsStrings.decode("");
  private static NewsFetcher instance = null;

  private RequestCallback callback = null;

  private NewsFetcher() {
    // do nothing
  }

  /**
   * Double-checked creation inside a class-level lock so concurrent first callers create only one
   * instance.
   */
  public static NewsFetcher getInstance() {
    if (instance == null) {
      synchronized (NewsFetcher.class) {
        if (instance == null) {
          instance = new NewsFetcher();
        }
      }
    }

    return instance;
  }

  /**
   * An expired request uses the expired request variant with the request's placeholder and keeps
   * the raw body text on the response. On a non-200 status the body stays null and is still passed
   * to parse; errFlag only decides whether the request URL is logged.
   */
  public NewsResponse fetchFeed(NewsFeedRequest result,
      boolean cacheFirst) {
    ONewsScenario scenario = result.getScenario();
    // The request's titles are joined with a fixed separator into a single query parameter.
    String query = TextUtils.join(NewsStrings.decode(""), result.getTitles());

    NetRequest netRequest;
    if (result.isExpired()) {
      netRequest = NetRequest.newExpiredRequest();
      netRequest.setPlaceholder(result.getPlaceholder());
    } else {
      netRequest = NetRequest.newRequest();
    }

    netRequest.setScenarioValue(scenario.formatValue());
    netRequest.setUri(scenario.buildUri(AppContextHolder.appContext));
    netRequest.setQuery(query);
    NewsResponse response = new NewsResponse();
    response.setScenario(scenario);
    response.setCacheEnabled(cacheFirst);

    new EventReporter(NewsStrings.decode("")).report();
    boolean errFlag = false;
    String body = null;

    try {
      HttpResponse httpResponse = RequestSigner.digestRequest(netRequest.build());
      int statusCode = httpResponse.getStatusCode();
      if (statusCode == 200) {
        body = httpResponse.getBody();
      } else {
        errFlag = true;
      }

      response.setKeepRaw(result.isExpired());
      if (result.isExpired()) {
        response.setRawText(body);
      }

      response.parse(body);
    } catch (Exception e) {
      e.printStackTrace();
      errFlag = true;
    }

    if (!errFlag && NewsLog.enabled) {
      NewsLog.info(NewsStrings.decode("") + netRequest.build());
    }

    return response;
  }

  public NewsResponse fetchScenario(ONewsScenario scenario, NetRequest request) {
    return fetchScenarioWithFlag(scenario, request, false);
  }

  /**
   * Uses the instance's callback field, so the start, error and success notifications go wherever
   * that field points, or nowhere when it is null.
   */
  public NewsResponse fetchScenarioWithFlag(ONewsScenario scenario, NetRequest request,
      boolean keepRaw) {
    NewsResponse response = new NewsResponse();
    response.setKeepRaw(keepRaw);
    response.setScenario(scenario);
    loadScenario(scenario, request, response, callback);
    return response;
  }


  /**
   * Order: start callback, request, then either error callback and return false without parsing,
   * or success callback, parse, and return true. Exceptions from the start and success callbacks
   * are caught, but those from onRequestError and from parse reach the caller.
   */
  public static boolean loadScenario(ONewsScenario scenario,
      NetRequest request,
      JsonParsable parsable,
      RequestCallback callback) {
    // 报告请求开始执行
    if (callback != null) {
      try {
        callback.onRequestStart(request);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Stays -1 when the request throws before a status is read, so onRequestError receives -1
    // together with the exception; for a non-200 reply it receives the real code with a null
    // cause.
    int statusCode = -1;
    boolean errFlag = false;
    Exception cause = null;
    String body = null;

    try {
      if (NewsLog.enabled) {
        NewsLog.trace(NewsStrings.decode(""), 2);
      }
      HttpResponse httpResponse = RequestSigner.digestRequest(request.build());
      if (NewsLog.enabled) {
        NewsLog.trace(NewsStrings.decode(""), 2);
      }

      statusCode = httpResponse.getStatusCode();
      if (NewsLog.enabled) {
        NewsLog.trace(NewsStrings.decode("") + statusCode, 2);
      }

      if (statusCode == 200) {
        body = httpResponse.getBody();
        if (NewsLog.enabled) {
          NewsLog.trace(NewsStrings.decode(""), 2);
        }
      } else {
        errFlag = true;
      }
    } catch (Exception e) {
      cause = e;
      if (NewsLog.enabled) {
        NewsLog.trace(NewsStrings.decode("") + e.getMessage(), 2);
      }
      errFlag = true;
    }

    if (errFlag) {
      // 向上级反馈请求发生的错误
      if (callback != null) {
        callback.onRequestError(request, cause, statusCode);
        if (NewsLog.enabled) {
          NewsLog.trace(NewsStrings.decode(""), 2);
        }
      }
      return false;
    }


    // 成功加载
    if (callback != null) {
      try {
        callback.onRequestSuccess(request, body);
        if (NewsLog.enabled) {
          NewsLog.trace(NewsStrings.decode(""), 2);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    parsable.parse(body);

    return true;
  }

  public NewsResponse fetchQuery(String query,
      ONewsScenario scenario) {
    return fetchQueryWithFlag(query, scenario, false);
  }

  public NewsResponse fetchQueryWithFlag(String query,
      ONewsScenario scenario,
      boolean cacheEnabled) {
    NetRequest netRequest = NetRequest.newRequest();
    netRequest.setScenarioValue(scenario.formatValue());
    netRequest.setUri(scenario.buildUri(AppContextHolder.appContext));
    netRequest.setQuery(query);

    NewsResponse response = new NewsResponse();
    response.setScenario(scenario);
    response.setCacheEnabled(cacheEnabled);

    new EventReporter(NewsStrings.decode("")).report();
    // Starts true, unlike fetchFeed, so an exception thrown before the last line of the try block
    // still counts as a failure and suppresses the log line.
    boolean errFlag = true;
    String body = null;

    try {
      HttpResponse httpResponse = RequestSigner.digestRequest(netRequest.build());
      int statusCode = httpResponse.getStatusCode();
      boolean requestFailed;
      if (statusCode == 200) {
        body = httpResponse.getBody();
        requestFailed = false;
      } else {
        requestFailed = true;
      }

      response.parse(body);
      errFlag = requestFailed;
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (!errFlag && NewsLog.enabled) {
      NewsLog.info(NewsStrings.decode("") + netRequest.build());
    }

    return response;
  }

  /**
   * Catches Throwable as well as Exception, so even errors such as out-of-memory are printed and
   * an empty or partly parsed config is returned.
   */
  public NewsConfig fetchNewsBody() {
    NetRequest netRequest = NetRequest.newBodyRequest();

    NewsConfig newsBodyConfig = new NewsConfig();

    boolean errFlag;
    String content = null;
    try {
      HttpResponse httpResponse = RequestSigner.digestRequest(netRequest.build());
      int statusCode = httpResponse.getStatusCode();
      errFlag = statusCode != 200;
      if (!errFlag) {
        content = httpResponse.getBody();
      }

      newsBodyConfig.parse(content);
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return newsBodyConfig;
  }

  public String fetchPlainText() {
    NetRequest netRequest = NetRequest.newTextRequest();

    ParsedItem plainTextItem = new ParsedItem();
    try {
      HttpResponse httpResponse = RequestSigner.digestRequest(netRequest.build());
      int statusCode = httpResponse.getStatusCode();
      boolean errFlag = statusCode != 200;
      String content = null;
      if (!errFlag) {
        content = httpResponse.getBody();
      }

      plainTextItem.parse(content);
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Throwable e) {
      e.printStackTrace();
    }

    // Returns the parsed item's title, which depends on what parse left in it when the request
    // failed and null was parsed.
    return plainTextItem.getTitle();
  }
}
