package com.cmcm.ad.data.source.local.util;

import android.content.Context;

/**
 * Stand-in for the ad SDK's local value store: a plain SharedPreferences file; a missing value is "".
 */
public class ValueStore {

    public static String getString(Context context, String key) {
        return context.getSharedPreferences("ad_value_store", Context.MODE_PRIVATE).getString(key, "");
    }
}
