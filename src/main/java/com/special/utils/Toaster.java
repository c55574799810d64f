/*
 * Shows text in a short-duration toast with the given context.
 */
package com.special.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast
 */
public class Toaster {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
