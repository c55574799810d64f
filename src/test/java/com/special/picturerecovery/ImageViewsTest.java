/*
 * Checks the two image views by drawing them into real bitmaps and reading pixels back: the zoom
 * view is fed a file or a PNG stream, laid out at 400 x 400 by drawn(), then zoomed by double
 * taps, panned and hit-tested. The last test drives PhotoImageLoader, which shows a grey
 * placeholder at once for an empty URI and loads a file URI in the background, so it polls through
 * PhotoFiles.await until the decoded bitmap arrives.
 */
package com.special.picturerecovery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.special.picturerecovery.preview.IntensifyImageView;
import com.special.picturerecovery.scan.PhotoImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode makes Bitmap and Canvas hold real pixels, so getPixel reflects what the
 * view actually drew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewsTest {

    /** Lays the view out as 400 x 400 and draws it. */
    private static Bitmap drawn(View view) {
        // Measuring with EXACTLY specs and then laying out gives the view its 400 x 400 size
        // before drawing; a view that was never laid out has zero size and would draw nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        Bitmap screen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        return screen;
    }

    @Test
    public void zoomViewDrawsTheImageFittedZoomsOnDoubleTapAndHitTestsAfterPanning() throws Exception {
        // PhotoFiles.image always writes a 40 x 20 image, so fitting it to 400 wide gives scale
        // 400 / 40 = 10 and a displayed size of 400 x 200.
        File file = PhotoFiles.image("DCIM", "wide.png", Color.RED, 0);
        IntensifyImageView view = new IntensifyImageView(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(view);
        view.setImage(file.getPath());
        Bitmap screen = drawn(view);

        assertEquals(40, view.getImageWidth());
        assertEquals(10f, view.getScale(), 0.01f);
        // The expected pixels place the 400 x 200 picture in a vertical band around the middle, so
        // (200, 200) is red while (200, 50) lies above it and stays transparent.
        assertEquals(Color.RED, screen.getPixel(200, 200));
        assertEquals(0, screen.getPixel(200, 50));

        // A double tap at the fitted scale is expected to double it, 10 to 20, and a second one to
        // return to the fitted 10.
        view.notifyDoubleTap(200, 200);
        assertEquals(20f, view.getScale(), 0.01f);
        view.scrollImageBy(200, 0);
        view.notifyDoubleTap(200, 200);
        assertEquals(10f, view.getScale(), 0.01f);
        // panned by 200: a tap is tested where the image is shown, not at the unscrolled spot
        assertTrue(view.isImageAt(50, 200));
        // The spot (50, 50) is above the image band, so it misses whether or not the view is
        // panned.
        assertFalse(view.isImageAt(50, 50));
    }

    @Test
    public void zoomViewFitsAnImageGivenAsAStream() {
        // At 400 x 200 the image already matches the 400-wide view, so the fitted scale is
        // expected to be 1.
        Bitmap image = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        IntensifyImageView view = new IntensifyImageView(RuntimeEnvironment.getApplication());
        view.setImage(new ByteArrayInputStream(png.toByteArray()));
        Bitmap screen = drawn(view);

        assertEquals(400, view.getImageWidth());
        assertEquals(1f, view.getScale(), 0.01f);
        assertEquals(Color.RED, screen.getPixel(200, 200));
        assertEquals(0, screen.getPixel(200, 50));
    }

    @Test
    public void imageLoaderShowsAFileAndThePlaceholderForNoUri() throws Exception {
        File file = PhotoFiles.image("DCIM", "thumb.jpg", Color.GREEN, 0);
        final ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        // The empty URI is expected to set the placeholder at once, since the drawable is read
        // with no waiting.
        PhotoImageLoader.display("", imageView, null, false, 20, 20);
        Bitmap placeholder = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        assertEquals(0xFFBDBDBD, placeholder.getPixel(0, 0));

        // A file URI loads asynchronously, so the test polls until the requested 20 x 10 result
        // shows up.
        PhotoImageLoader.display("file://" + file.getPath(), imageView, null, false, 20, 10);
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition waits for a bitmap 20 pixels wide, the requested width, rather
                // than just any drawable.
                return imageView.getDrawable() != null && ((BitmapDrawable) imageView.getDrawable()).getBitmap() != null
                        && ((BitmapDrawable) imageView.getDrawable()).getBitmap().getWidth() == 20;
            }
        });
        int pixel = ((BitmapDrawable) imageView.getDrawable()).getBitmap().getPixel(5, 5);
        // JPEG is lossy, so the green colour is checked by channel thresholds instead of an exact
        // value.
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 50);
    }
}
