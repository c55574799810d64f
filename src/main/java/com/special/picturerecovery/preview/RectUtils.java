/*
 * Rectangle checks for the preview code, testing float content rectangles against integer view
 * bounds.
 */
package com.special.picturerecovery.preview;

import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtils {

    public static boolean isEmpty(RectF rect) {
        // A null rect counts as empty, and so does one with zero or negative width or height.
        return rect == null || rect.width() <= 0 || rect.height() <= 0;
    }

    /**
     * rect 是否完全落在 bounds 之内
     */
    public static boolean isInside(Rect bounds, RectF rect) {
        // Edges count as inside, so a rect exactly equal to bounds passes.
        return rect.left >= bounds.left && rect.top >= bounds.top && rect.right <= bounds.right && rect.bottom <= bounds.bottom;
    }
}
