/*
 * Static shortcut to the application context held by AppContextHolder.
 */
package com.special.news.util;

import android.content.Context;

public class NewsUris {
    public static Context getContext() {
        return AppContextHolder.instance.getContext();
    }
}
