/*
 * Decides whether an image file shows at least one face. It decodes the file through BitmapLoader,
 * runs the platform FaceDetector on the bitmap, recycles the bitmap and then reports whether any
 * face was found. A missing file, a failed decode or a bitmap whose config is not RGB_565 yields
 * false.
 */
package com.special.picturerecovery.scan;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import com.special.picturerecovery.BitmapLoader;
import com.special.picturerecovery.StringDecryptor;

import java.io.File;

public class FaceChecker {

    private static final String logTag = StringDecryptor.decrypt("");
    private static final String faceKey = StringDecryptor.decrypt("");
    private static final String pathKey = StringDecryptor.decrypt("");

    /**
     * 是否是人脸
     *
     * @param curFile 当前文件
     * @return true 是人脸 false 不是
     */
    public static boolean hasFace(File curFile, boolean markIfFound) {
        boolean result = false;

        if (curFile != null && curFile.exists()) {
            // The detector below is sized from the bitmap this call returns, not from the 400 by
            // 400 request.
            Bitmap bitmap = BitmapLoader.load(curFile.getPath(), 400, 400);
            // The platform FaceDetector works on RGB_565 bitmaps, so any other config skips
            // detection and leaves the result false.
            if (bitmap != null && bitmap.getConfig() == Bitmap.Config.RGB_565) {

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // FaceDetector 需要偶数宽度
                if (width % 2 > 0) {
                    // An odd width is widened by one pixel, so 399 becomes 400, and the bitmap is
                    // rescaled so its size matches the detector's.
                    width += 1;
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                }

                // Asking for at most one face is enough for a yes or no answer, so findFaces
                // returns 0 or 1.
                FaceDetector mFaceDetector = new FaceDetector(width, height, 1);
                FaceDetector.Face[] mFace = new FaceDetector.Face[1];
                int faceCount = mFaceDetector.findFaces(bitmap, mFace);
                try {
                    // The face count is already stored, so the pixels can be freed before the
                    // result is decided.
                    bitmap.recycle();
                    bitmap = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (faceCount > 0) {
                    result = true;
                }
            }
        }

        return result;
    }
}
