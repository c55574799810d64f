/*
 * Decodes an image file scaled down by a power-of-two sample size, in RGB_565, which uses two
 * bytes per pixel instead of four.
 */
package com.special.picturerecovery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按尺寸采样解码图片（RGB_565）
 */
public class BitmapLoader {

    public static Bitmap load(String path, int maxW, int maxH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Unreadable or non-image files report no size, so null is returned.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while both halved sides stay at or above the limits; a 4000x3000
        // image with 1000x1000 limits gets sample 2 and decodes to 2000x1500.
        while (options.outWidth / (sample * 2) >= maxW && options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }
}
