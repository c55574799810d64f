/*
 * Reads a JSON string into a title and a numeric timestamp. Those fields are read only after
 * NewsRecord.fromJson has run and isSuccess reports true. Any exception is printed and swallowed,
 * so fields not yet assigned keep their earlier values.
 */
package com.special.news.model;

import android.text.TextUtils;

import com.special.news.NewsStrings;

import org.json.JSONObject;

public class ParsedItem implements JsonParsable {
    private String title;
    private Long timestamp;
    private NewsRecord parser = new NewsRecord();

    @Override
    public void parse(String json) {
        // Null or empty input leaves both fields unchanged.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jobj = new JSONObject(json);
                this.parser.fromJson(jobj);
                if (this.parser.isSuccess()) {
                    this.title = jobj.optString(NewsStrings.decode(""));
                    // The timestamp sits as a string inside a nested object, and a non-numeric
                    // value makes Long.valueOf throw after title has already been set.
                    JSONObject tobj = jobj.optJSONObject(NewsStrings.decode(""));
                    if (tobj != null) {
                        String t = tobj.optString(NewsStrings.decode(""));
                        if (!TextUtils.isEmpty(t)) {
                            this.timestamp = Long.valueOf(t);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getTitle() {
        return this.title;
    }
}
