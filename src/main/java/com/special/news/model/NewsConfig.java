/*
 * Holds server-supplied paging, count and quality settings that start at built-in defaults and are
 * overwritten by parse from a JSON body. parse always stores the top-level code, and only when
 * that code is zero does it read the nested data object. Each numeric setting in that object falls
 * back to its current value when its key is absent or not a number.
 */
package com.special.news.model;

import android.text.TextUtils;

import com.special.news.NewsStrings;

import org.json.JSONObject;

/**
 * Server config.
 */
public class NewsConfig implements JsonParsable {
    /**
     * Stays -1 until parse runs; optInt yields 0 for a missing key, so a body without the code key
     * is handled like a success code.
     */
    private int code = -1;
    private String message = NewsStrings.decode("");
    /**
     * These defaults survive a parse whose data object lacks a key, because parse passes the
     * current value as optInt's fallback; a missing page size keeps 500 instead of becoming 0.
     */
    private int pageSize = 500;
    private int maxCount = 1000;
    private int quality = 80;

    @Override
    public void parse(String text) {
        // Null or empty text returns at once and leaves every field, including code, unchanged.
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject root = new JSONObject(text);
                int code = root.optInt(NewsStrings.decode(""));
                setCode(code);
                // A non-zero code is stored, but message and the numeric settings keep their
                // previous values.
                if (code == 0) {
                    JSONObject dataObj = root.optJSONObject(NewsStrings.decode(""));
                    if (dataObj != null) {
                        String message = dataObj.optString(NewsStrings.decode(""));
                        int pageSize = dataObj.optInt(NewsStrings.decode(""), this.pageSize);
                        int maxCount = dataObj.optInt(NewsStrings.decode(""), this.maxCount);
                        int quality = dataObj.optInt(NewsStrings.decode(""), this.quality);
                        setPageSize(pageSize);
                        setMaxCount(maxCount);
                        setMessage(message);
                        setQuality(quality);
                    }
                }
            } catch (Exception e) {
                // Only the JSONObject constructor can throw here, before any field is set, so a
                // malformed body changes nothing.
                e.printStackTrace();
            }
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    @Override
    public String toString() {
        return NewsStrings.decode("") + code + NewsStrings.decode("") + message + NewsStrings.decode("") + maxCount + NewsStrings.decode("") + pageSize + NewsStrings.decode("") + quality;
    }
}
