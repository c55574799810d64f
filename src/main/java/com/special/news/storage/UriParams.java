/*
 * Reads a scenario and five positional arguments from a Uri's query string. parseParams normalizes
 * each argument so that a missing, empty or marker value becomes null, and it always fills all
 * five keys. The getters then read that map, and the fourth and fifth values are reparsed as ints.
 * parseScenario and parseScenarioValue decode the scenario parameter through
 * ONewsScenario.fromString and fall back to fromValue(-1) when it is absent or empty.
 */
package com.special.news.storage;

import android.net.Uri;
import android.text.TextUtils;

import com.special.news.NewsStrings;
import com.special.news.model.ONewsScenario;

import java.util.HashMap;
import java.util.Map;

/**
 * Uri 参数键
 */
public class UriParams {

    public static final String KEY_SCENARIO = NewsStrings.decode("");
    public static final String KEY_FIRST = NewsStrings.decode("");
    public static final String KEY_SECOND = NewsStrings.decode("");
    public static final String KEY_THIRD = NewsStrings.decode("");
    public static final String KEY_FOURTH = NewsStrings.decode("");
    public static final String KEY_FIFTH = NewsStrings.decode("");

    /**
     * Every key is always put, so callers see a null value rather than a missing entry. A value
     * equal to the decoded marker string, in any letter case, is treated the same as an absent
     * one.
     */
    public static Map<String, String> parseParams(Uri uri) {
        Map<String, String> params = new HashMap<>();

        String first = uri.getQueryParameter(KEY_FIRST);
        if (TextUtils.isEmpty(first)
                || NewsStrings.decode("").equalsIgnoreCase(first)) {
            params.put(KEY_FIRST, null);
        } else {
            params.put(KEY_FIRST, first);
        }

        String second = uri.getQueryParameter(KEY_SECOND);
        if (TextUtils.isEmpty(second)
                || NewsStrings.decode("").equalsIgnoreCase(second)) {
            params.put(KEY_SECOND, null);
        } else {
            params.put(KEY_SECOND, second);
        }

        String third = uri.getQueryParameter(KEY_THIRD);
        if (TextUtils.isEmpty(third)
                || NewsStrings.decode("").equalsIgnoreCase(third)) {
            params.put(KEY_THIRD, null);
        } else {
            params.put(KEY_THIRD, third);
        }

        String fourth = uri.getQueryParameter(KEY_FOURTH);
        if (TextUtils.isEmpty(fourth)
                || NewsStrings.decode("").equalsIgnoreCase(fourth)) {
            params.put(KEY_FOURTH, null);
        } else {
            params.put(KEY_FOURTH, fourth);
        }

        String fifth = uri.getQueryParameter(KEY_FIFTH);
        if (TextUtils.isEmpty(fifth)
                || NewsStrings.decode("").equalsIgnoreCase(fifth)) {
            params.put(KEY_FIFTH, null);
        } else {
            params.put(KEY_FIFTH, fifth);
        }

        return params;
    }

    /**
     * A value that is present but not numeric reaches Integer.decode and throws instead of falling
     * back. The fallback packs type 1, subtype 1, version -1, which is 0x00FF0101.
     */
    public static ONewsScenario parseScenario(Uri uri) {
        String scenarioString = uri.getQueryParameter(KEY_SCENARIO);
        if (!TextUtils.isEmpty(scenarioString)) {
            return ONewsScenario.fromString(scenarioString);
        }
        return ONewsScenario.fromValue((byte) -1);
    }

    /**
     * Follows the same steps and fallback as parseScenario.
     */
    public static ONewsScenario parseScenarioValue(Uri uri) {
        String scenarioValue = uri.getQueryParameter(KEY_SCENARIO);
        if (!TextUtils.isEmpty(scenarioValue)) {
            return ONewsScenario.fromString(scenarioValue);
        }
        return ONewsScenario.fromValue((byte) -1);
    }

    /**
     * A null map gives an empty string, while a value normalized away by parseParams gives null,
     * so callers must handle both cases.
     */
    public static String getFirstParam(Map<String, String> params) {
        return params != null ? params.get(KEY_FIRST) : "";
    }

    public static String getSecondParam(Map<String, String> params) {
        return params != null ? params.get(KEY_SECOND) : "";
    }

    public static String getThirdParam(Map<String, String> params) {
        return params != null ? params.get(KEY_THIRD) : "";
    }

    /**
     * Round-trips the value through parseInt to normalize its text: "007" becomes "7" and "+5"
     * becomes "5", while anything non-numeric or outside int range gives an empty string.
     */
    public static String getFourthAsInt(Map<String, String> params) {
        String fourth = params.get(KEY_FOURTH);
        if (TextUtils.isEmpty(fourth)) {
            return "";
        }

        try {
            int intValue = Integer.parseInt(fourth);
            return String.valueOf(intValue);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses the same normalization as getFourthAsInt on the fifth argument; for example "-12" stays
     * "-12" and "1.5" gives "".
     */
    public static String getFifthAsInt(Map<String, String> params) {
        String fifth = params.get(KEY_FIFTH);
        if (TextUtils.isEmpty(fifth)) {
            return "";
        }

        try {
            int intValue = Integer.parseInt(fifth);
            return String.valueOf(intValue);
        } catch (Exception e) {
            return "";
        }
    }
}
