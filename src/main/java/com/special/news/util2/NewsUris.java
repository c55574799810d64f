package com.special.news.util2;

import android.content.Context;

import com.special.news.util.AppContextHolder;

public class NewsUris {
    public static Context getContext() {
        return AppContextHolder.instance.getContext();
    }
}
