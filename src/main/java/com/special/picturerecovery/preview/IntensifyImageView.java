/*
 * A custom View that draws a large image as tiles and handles scrolling, flinging, zooming and tap
 * callbacks. Image loading, scale state, tile lists and bounds math are delegated to
 * ScaleController, which calls back through the ViewCallback methods invalidateImage,
 * awakenScrollbars and onScaleChanged. A GestureHandler is created with this view in initView. The
 * view's own scroll position acts as the viewport, so onDraw, fling, pan and tap tests pass the
 * drawing rect or scroll-adjusted coordinates to ScaleController. Flings run on an OverScroller
 * that computeScroll advances, and a bounds refresh waits until the fling stops. ScaleController
 * is attached and detached along with the window.
 */
package com.special.picturerecovery.preview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import com.special.picturerecovery.R;
import com.special.picturerecovery.StringDecryptor;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class IntensifyImageView extends View implements ImageViewer, ScaleController.ViewCallback {
    private static final String logTag = StringDecryptor.decrypt("");

    private OverScroller scroller;

    // Current rectangle where image will be drawn.
    private volatile Rect drawingRect = new Rect();

    /**
     * Set when a fling starts and cleared in computeScroll once the scroller finishes, so
     * ScaleController.refresh runs once after the fling instead of on every frame.
     */
    private volatile boolean pendingBoundsCheck = false;

    private ImageViewer.OnSingleTapListener singleTapListener;
    private ImageViewer.OnDoubleTapListener doubleTapListener;
    private ImageViewer.OnLongPressListener longPressListener;
    private ImageViewer.OnScaleChangeListener scaleChangeListener;

    private ScaleController scaleController;

    private Paint borderPaint;
    private Paint textPaint;
    private Paint highlightPaint;

    public IntensifyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public IntensifyImageView(Context context) {
        this(context, null);
    }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attribute defaults are FIT_CENTER, no animated scale-type change, a minimum scale of 0, a
     * maximum of Float.MAX_VALUE and a scale of -1. The ScaleController is created before the
     * attributes are read because each value is pushed straight into it.
     */
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        scaleController = new ScaleController(getResources().getDisplayMetrics(), this);
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.IntensifyImageView);

        scaleController.setScaleType(ScaleType.fromValue(styles.getInt(R.styleable.IntensifyImageView_scaleType, ScaleType.FIT_CENTER.value)));
        scaleController.setAnimateScaleType(styles.getBoolean(R.styleable.IntensifyImageView_animateScaleType, false));
        scaleController.setMinimumScale(styles.getFloat(R.styleable.IntensifyImageView_minimumScale, 0));
        scaleController.setMaximumScale(styles.getFloat(R.styleable.IntensifyImageView_maximumScale, Float.MAX_VALUE));
        scaleController.setScale(styles.getFloat(R.styleable.IntensifyImageView_scale, -1));

        // recycle must come after every read from styles, because the TypedArray cannot be used
        // once it is recycled.
        styles.recycle();

        // This paint is passed to drawBitmap in onDraw. There its FILTER_BITMAP_FLAG smooths
        // scaled tiles, while its stroke settings have no effect on bitmap drawing.
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        borderPaint.setColor(0xFF00FF00);
        borderPaint.setStrokeWidth(1f);
        borderPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        textPaint.setColor(0xFF00FF00);
        textPaint.setStrokeWidth(1f);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(24);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        highlightPaint.setColor(0xFFFF0000);
        highlightPaint.setStrokeWidth(2f);
        highlightPaint.setStyle(Paint.Style.STROKE);

        // The instance is not kept in a field; it is only handed this view.
        new GestureHandler(this);
        scroller = new OverScroller(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scaleController.attach();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching happens before super.onDetachedFromWindow, in the reverse order of
        // onAttachedToWindow, which calls super first and then attach.
        scaleController.detach();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getDrawingRect gives the visible area offset by the scroll position. For example, a
        // 400x300 view scrolled to (100, 50) gives the rect (100, 50, 500, 350), from which
        // ScaleController picks the tiles to draw.
        getDrawingRect(drawingRect);

        final List<ScaleController.ImageTile> tiles = scaleController.getTiles(drawingRect);

        final int sc = canvas.save();
        for (final ScaleController.ImageTile tile : tiles) {
            // Tiles that are null, have no bitmap yet or are already recycled are skipped, which
            // leaves a gap in that spot until a later redraw.
            if (tile == null || tile.bitmap == null || tile.bitmap.isRecycled()) {
                continue;
            }

            canvas.drawBitmap(tile.bitmap, tile.src, tile.dst, borderPaint);
        }
        canvas.restoreToCount(sc);
    }

    public void setImage(String imagePath) {
        // Any running fling is stopped first, so scroll momentum from the previous image does not
        // carry over to the new one.
        scroller.abortAnimation();
        scaleController.setImage(imagePath);
    }

    public void setImage(File file) {
        scroller.abortAnimation();
        scaleController.setImage(file);
    }

    public void setImage(InputStream inputStream) {
        scroller.abortAnimation();
        scaleController.setImage(inputStream);
    }

    public int getImageWidth() {
        return scaleController.getImageWidth();
    }

    public int getImageHeight() {
        return scaleController.getImageHeight();
    }

    public float getScale() {
        return scaleController.getScale();
    }

    public void setScaleType(ScaleType scaleType) {
        scaleController.setScaleType(scaleType);
    }

    public ScaleType getScaleType() {
        return scaleController.getScaleType();
    }

    public void setScale(float targetScale) {
        scaleController.setScale(targetScale);
    }

    public void zoomAt(float scale, float pointX, float pointY) {
        // Converts the view-space point to content space by adding the scroll offsets; a point at
        // (200, 100) with the view scrolled to (50, 0) becomes (250, 100).
        scaleController.zoomAt(scale, pointX + getScrollX(), pointY + getScrollY());
        postInvalidate();
    }

    public void scrollImageBy(float dx, float dy) {
        getDrawingRect(drawingRect);
        // ScaleController may shrink the requested delta or set it to zero. When both axes come
        // back zero, the parent is allowed to intercept touches again, so an enclosing scrollable
        // container can take over the gesture at an image edge.
        final Point scrollDelta = scaleController.getScrollDelta(drawingRect, dx, dy);
        getParent().requestDisallowInterceptTouchEvent(scrollDelta.x != 0 || scrollDelta.y != 0);
        scrollBy(scrollDelta.x, scrollDelta.y);
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing. As long as the scroller is running, each frame
        // moves to its next position and posts another invalidate, which keeps the animation
        // going.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (pendingBoundsCheck) {
            getDrawingRect(drawingRect);
            scaleController.refresh(drawingRect);
            pendingBoundsCheck = false;
        }
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        // Scrollbar offsets and ranges come from ScaleController, so the scrollbars reflect the
        // image's size and position instead of the view's default values.
        return scaleController.computeHorizontalOffset(getScrollX());
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return scaleController.computeHorizontalRange();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return scaleController.computeVerticalOffset(getScrollY());
    }

    @Override
    protected int computeVerticalScrollRange() {
        return scaleController.computeVerticalRange();
    }

    public void fling(float velocityX, float velocityY) {
        getDrawingRect(drawingRect);
        final RectF displayRect = scaleController.getDisplayRect();
        // No fling starts when there is no image or when the whole image already fits inside the
        // viewport.
        if (RectUtils.isEmpty(displayRect) || RectUtils.isInside(drawingRect, displayRect)) {
            return;
        }

        // A velocity that points past an image edge the viewport has already reached is dropped.
        // For example, with both lefts at 0 and velocityX at -500, the horizontal part becomes 0
        // while the vertical fling still runs.
        if ((drawingRect.left <= displayRect.left && velocityX < 0) ||
                (drawingRect.right >= displayRect.right && velocityX > 0)) {
            velocityX = 0;
        }
        if ((drawingRect.top <= displayRect.top && velocityY < 0) ||
                (drawingRect.bottom >= displayRect.bottom && velocityY > 0)) {
            velocityY = 0;
        }

        // The limits keep the scroll inside the image but still allow the current position if it
        // is already outside. For example, an image spanning 0 to 2000 with a 1080-wide viewport
        // at left 300 gives an x range of min(0, 300) = 0 to max(920, 300) = 920, with 100 px of
        // overscroll on each axis.
        if (Float.compare(velocityX, 0) != 0 || Float.compare(velocityY, 0) != 0) {
            scroller.fling(
                    getScrollX(),
                    getScrollY(),
                    Math.round(velocityX),
                    Math.round(velocityY),
                    Math.round(Math.min(displayRect.left, drawingRect.left)),
                    Math.round(Math.max(displayRect.right - drawingRect.width(), drawingRect.left)),
                    Math.round(Math.min(displayRect.top, drawingRect.top)),
                    Math.round(Math.max(displayRect.bottom - drawingRect.height(), drawingRect.top)),
                    100,
                    100);

            pendingBoundsCheck = true;

            postInvalidate();
        }
    }

    public void panBy(float siteX, float siteY) {
        getDrawingRect(drawingRect);
        // The pan uses the current offset together with the tap point converted to content
        // coordinates; notifyDoubleTap falls back to this method.
        scaleController.pan(drawingRect, scaleController.getOffset(drawingRect), siteX + getScrollX(), siteY + getScrollY());
    }

    public void stopFling(float siteX, float siteY) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    public void refreshBounds() {
        // Refreshing happens only when no fling is running. During a fling, computeScroll does the
        // refresh through pendingBoundsCheck once the fling ends.
        if (scroller.isFinished()) {
            getDrawingRect(drawingRect);
            scaleController.refresh(drawingRect);
        }
    }

    public void notifySingleTap(float x, float y) {
        if (singleTapListener != null) {
            singleTapListener.onSingleTap(isImageAt(x, y));
        }
    }

    /**
     * A listener that returns true consumes the double tap. If it returns false, or no listener is
     * set, the view pans at the tap point.
     */
    public void notifyDoubleTap(float x, float y) {
        if (doubleTapListener != null) {
            if (!doubleTapListener.onDoubleTap(isImageAt(x, y))) {
                panBy(x, y);
            }
        } else {
            panBy(x, y);
        }
    }

    public void notifyLongPress(float x, float y) {
        if (longPressListener != null) {
            longPressListener.onLongPress(isImageAt(x, y));
        }
    }

    public boolean isImageAt(float x, float y) {
        // The view-space point is shifted by the scroll offsets before it is tested against the
        // image's display rect, which is in content coordinates.
        return scaleController.getDisplayRect().contains(x + getScrollX(), y + getScrollY());
    }

    public void setOnSingleTapListener(ImageViewer.OnSingleTapListener singleTapListener) {
        this.singleTapListener = singleTapListener;
    }

    public void setOnDoubleTapListener(ImageViewer.OnDoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
    }

    public void setOnLongPressListener(ImageViewer.OnLongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    public void setOnScaleChangeListener(ImageViewer.OnScaleChangeListener scaleChangeListener) {
        this.scaleChangeListener = scaleChangeListener;
    }

    public float getBaseScale() {
        return scaleController.getBaseScale();
    }

    public void setMinimumScale(float minimumScale) {
        scaleController.setMinimumScale(minimumScale);
    }

    public void setMaximumScale(float maximumScale) {
        scaleController.setMaximumScale(maximumScale);
    }

    public float getMinimumScale() {
        return scaleController.getMinimumScale();
    }

    public float getMaximumScale() {
        return scaleController.getMaximumScale();
    }

    @Override
    public void invalidateImage() {
        // postInvalidate can be called from any thread, which lets ScaleController request a
        // redraw without being on the UI thread.
        postInvalidate();
    }

    @Override
    public boolean awakenScrollbars() {
        return super.awakenScrollBars();
    }

    @Override
    public void onScaleChanged(final float scale) {
        if (scaleChangeListener != null) {
            // The listener call is queued with View.post, so it runs on the UI thread after the
            // current work rather than inside ScaleController's call.
            post(new Runnable() {
                @Override
                public void run() {
                    scaleChangeListener.onScaleChanged(scale);
                }
            });
        }
    }

}
