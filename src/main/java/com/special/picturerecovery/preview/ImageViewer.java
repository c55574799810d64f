/*
 * Groups the listener interfaces that a zoomable image view reports to. Tap and long-press
 * callbacks get whether the touch landed on the image, and the scale callback gets the new scale.
 */
package com.special.picturerecovery.preview;

/**
 * 可缩放图片视图的回调接口；参数表示触点是否落在图片上
 */
public interface ImageViewer {

    interface OnSingleTapListener {
        void onSingleTap(boolean inside);
    }

    interface OnDoubleTapListener {
        /**
         * @return true 已处理，不再做双击缩放
         */
        boolean onDoubleTap(boolean inside);
    }

    interface OnLongPressListener {
        void onLongPress(boolean inside);
    }

    interface OnScaleChangeListener {
        void onScaleChanged(float scale);
    }
}
