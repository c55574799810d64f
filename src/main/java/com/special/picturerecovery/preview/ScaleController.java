/*
 * Decodes a single bitmap no larger than needed for the screen and keeps its original pixel size.
 * It tracks displayRect, where the whole image sits in content coordinates at the current scale.
 * Layout is lazy: setImage, setScale and setScaleType only set needsLayout and request a redraw,
 * and the next getTiles call with a non-empty drawing rect picks the base scale and centres the
 * image. zoomAt scales displayRect about a fixed point, and refresh snaps the scale back up to the
 * base and re-centres or clamps the edges. The scroll and scrollbar helpers read the same
 * displayRect, and ViewCallback receives redraw and scale notices.
 */
package com.special.picturerecovery.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.special.picturerecovery.BitmapLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片缩放与位置的计算：按屏幕大小采样解码一张位图，显示区域（内容坐标）随缩放和滚动变化
 */
public class ScaleController {

    private final DisplayMetrics metrics;
    private final ViewCallback callback;

    /**
     * The decoded, possibly subsampled bitmap; its pixel size can be smaller than imageWidth by
     * imageHeight.
     */
    private Bitmap bitmap;
    /**
     * Original image size from the bounds-only decode, or 0 when decoding produced no bitmap;
     * scales are measured against this size, not the bitmap's.
     */
    private int imageWidth;
    private int imageHeight;
    private final RectF displayRect = new RectF();
    /**
     * Set by every change that needs a fresh base scale and centring; cleared only by layout.
     */
    private boolean needsLayout;

    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean animateScaleType;
    /**
     * Starts at 0, so clamp sets no lower limit above zero until a minimum is given.
     */
    private float minimumScale;
    private float maximumScale = Float.MAX_VALUE;
    /**
     * A value of 0 or less means no explicit scale was requested, so layout uses baseScale.
     */
    private float requestedScale = -1;
    private float scale = 1;
    private float baseScale = 1;

    public ScaleController(DisplayMetrics metrics, ViewCallback callback) {
        this.metrics = metrics;
        this.callback = callback;
    }

    /**
     * 解码是同步的，没有要开始或停止的后台工作
     */
    public void attach() {
    }

    public void detach() {
    }

    public void setImage(String path) {
        // Decodes only the header to learn the full size before loading the screen-sized bitmap.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        apply(BitmapLoader.load(path, metrics.widthPixels, metrics.heightPixels), bounds.outWidth, bounds.outHeight);
    }

    public void setImage(File file) {
        setImage(file.getPath());
    }

    public void setImage(InputStream inputStream) {
        byte[] data;
        // Reads the whole stream into memory because the data is decoded twice, once for bounds
        // and once for pixels.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = inputStream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // With empty data nothing can be decoded, so apply receives null and the image size
            // becomes 0.
            data = new byte[0];
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        options.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel and drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 1;
        // Doubles the sample size while the halved image still covers the screen in both
        // directions. Example: a 4000x6000 image on a 1080x1920 screen gets 2 (2000x3000), because
        // at 4 the width would be 1000, which is under 1080.
        while (width / (options.inSampleSize * 2) >= metrics.widthPixels && height / (options.inSampleSize * 2) >= metrics.heightPixels) {
            options.inSampleSize *= 2;
        }
        apply(BitmapFactory.decodeByteArray(data, 0, data.length, options), width, height);
    }

    private void apply(Bitmap decoded, int width, int height) {
        bitmap = decoded;
        // Zeroing the size on failure makes getTiles return an empty list.
        imageWidth = decoded == null ? 0 : width;
        imageHeight = decoded == null ? 0 : height;
        needsLayout = true;
        callback.invalidateImage();
    }

    public List<ImageTile> getTiles(Rect drawingRect) {
        if (bitmap == null || imageWidth <= 0 || imageHeight <= 0) {
            return Collections.emptyList();
        }
        // Layout waits for a non-empty drawing rect because the base scale depends on the view
        // size.
        if (needsLayout && !drawingRect.isEmpty()) {
            layout(drawingRect);
        }
        ImageTile tile = new ImageTile();
        tile.bitmap = bitmap;
        // src covers the whole bitmap while dst is displayRect, so a subsampled bitmap is
        // stretched back to the original-size scale.
        tile.src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        tile.dst = new Rect();
        displayRect.round(tile.dst);
        List<ImageTile> tiles = new ArrayList<>();
        tiles.add(tile);
        return tiles;
    }

    private void layout(Rect bounds) {
        // Example: a 1080x1920 view and a 4000x6000 image give fit = min(0.27, 0.32) = 0.27 and
        // fill = 0.32.
        float fit = Math.min((float) bounds.width() / imageWidth, (float) bounds.height() / imageHeight);
        float fill = Math.max((float) bounds.width() / imageWidth, (float) bounds.height() / imageHeight);
        switch (scaleType) {
            case CENTER:
                baseScale = 1;
                break;
            case CENTER_CROP:
                baseScale = fill;
                break;
            case CENTER_INSIDE:
                // Never enlarges an image that already fits.
                baseScale = Math.min(1, fit);
                break;
            default:
                baseScale = fit;
                break;
        }
        // A requested scale overrides the scale type's choice; either is clamped.
        scale = clamp(requestedScale > 0 ? requestedScale : baseScale);
        float w = imageWidth * scale;
        float h = imageHeight * scale;
        // Centres the image in bounds. Continuing the example at scale 0.27: 1080x1620 centred on
        // (540, 960) gives (0, 150, 1080, 1770).
        displayRect.set(bounds.exactCenterX() - w / 2, bounds.exactCenterY() - h / 2,
                bounds.exactCenterX() + w / 2, bounds.exactCenterY() + h / 2);
        needsLayout = false;
        callback.onScaleChanged(scale);
    }

    private float clamp(float value) {
        // If the minimum exceeds the maximum, the minimum wins.
        return Math.max(minimumScale, Math.min(maximumScale, value));
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float targetScale) {
        // Applied on the next layout, which also re-centres the image and drops any zoom or scroll
        // position.
        requestedScale = targetScale;
        needsLayout = true;
        callback.invalidateImage();
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        needsLayout = true;
        callback.invalidateImage();
    }

    public void setAnimateScaleType(boolean animate) {
        this.animateScaleType = animate;
    }

    public float getBaseScale() {
        return baseScale;
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public void setMinimumScale(float minimumScale) {
        // Only later layouts and zooms use the new limit; the current scale is not re-clamped.
        this.minimumScale = minimumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    /**
     * 以内容坐标 (x, y) 为中心按 factor 缩放
     */
    public void zoomAt(float factor, float x, float y) {
        // Does nothing when clamping leaves the scale unchanged or at zero.
        float target = clamp(scale * factor);
        if (target <= 0 || target == scale) {
            return;
        }
        float f = target / scale;
        // Moves each edge away from (x, y) by the ratio f, so that point stays fixed. Example:
        // left 0, right 1080, x 540, f 2 gives left -540, right 1620.
        displayRect.set(x - (x - displayRect.left) * f, y - (y - displayRect.top) * f,
                x + (displayRect.right - x) * f, y + (displayRect.bottom - y) * f);
        scale = target;
        callback.onScaleChanged(scale);
        callback.awakenScrollbars();
        callback.invalidateImage();
    }

    /**
     * 可以滚动的距离：图片大于视图时不滚出图片边界，否则不滚动
     */
    public Point getScrollDelta(Rect drawingRect, float dx, float dy) {
        return new Point(delta(drawingRect.left, drawingRect.width(), displayRect.left, displayRect.right, dx),
                delta(drawingRect.top, drawingRect.height(), displayRect.top, displayRect.bottom, dy));
    }

    private static int delta(int start, int size, float min, float max, float d) {
        // An image no wider than the view cannot scroll on that axis.
        if (max - min <= size) {
            return 0;
        }
        // Keeps the view window [start, start + size] inside [min, max]. Example: start 0, size
        // 1080, min -540, max 1620, d -1000 clamps to -540, so the result is -540.
        float target = Math.max(min, Math.min(max - size, start + d));
        return Math.round(target - start);
    }

    /**
     * 缩小到基础比例以下时回到基础比例；图片小于视图时居中，大于时不留空边
     */
    public void refresh(Rect drawingRect) {
        if (scale < baseScale) {
            // zoomAt already redraws and reports the scale; the offset below still runs so the
            // edges line up after the zoom.
            zoomAt(baseScale / scale, displayRect.centerX(), displayRect.centerY());
        }
        float dx = offset(drawingRect.left, drawingRect.right, displayRect.left, displayRect.right);
        float dy = offset(drawingRect.top, drawingRect.bottom, displayRect.top, displayRect.bottom);
        displayRect.offset(dx, dy);
        callback.invalidateImage();
    }

    private static float offset(int start, int end, float min, float max) {
        if (max - min <= end - start) {
            // The image fits, so it is centred. Example: view 0..1080, image -100..900 gives 540 -
            // 400 = 140, moving the image to 40..1040.
            return (start + end) / 2f - (min + max) / 2f;
        }
        // The image is larger: a gap on the leading side is closed first, otherwise one on the
        // trailing side.
        if (min > start) {
            return start - min;
        }
        if (max < end) {
            return end - max;
        }
        return 0;
    }

    public int computeHorizontalOffset(int scrollX) {
        // Scroll position measured from the image's left edge, for the scrollbar. Example: scrollX
        // 0 with left -540 gives 540.
        return Math.round(scrollX - displayRect.left);
    }

    public int computeHorizontalRange() {
        return Math.round(displayRect.width());
    }

    public int computeVerticalOffset(int scrollY) {
        return Math.round(scrollY - displayRect.top);
    }

    public int computeVerticalRange() {
        return Math.round(displayRect.height());
    }

    public RectF getDisplayRect() {
        // Returns a copy, so callers cannot move the internal rectangle.
        return new RectF(displayRect);
    }

    /**
     * 双击的下一级缩放：基础比例的两倍，已放大时回到基础比例
     */
    public float getOffset(Rect drawingRect) {
        // The 0.01 margin absorbs float error. Example: with base 0.27, scale 0.27 gives
        // clamp(0.54), and scale 0.54 (not below 0.53) gives back 0.27.
        return scale < baseScale * 2 - 0.01f ? clamp(baseScale * 2) : baseScale;
    }

    public void pan(Rect drawingRect, float nextScale, float x, float y) {
        // Zooms first and then refresh, so edges moved by the zoom are pulled back inside the view
        // or re-centred.
        zoomAt(nextScale / scale, x, y);
        refresh(drawingRect);
    }

    /**
     * One drawing unit: src is in bitmap pixels and dst is the rounded display rectangle.
     */
    public static class ImageTile {
        public Bitmap bitmap;
        public Rect src;
        public Rect dst;
    }

    /**
     * Implemented by the host view; the controller calls it after any change to the image, scale
     * or position.
     */
    public interface ViewCallback {
        void invalidateImage();

        boolean awakenScrollbars();

        void onScaleChanged(float scale);
    }
}
