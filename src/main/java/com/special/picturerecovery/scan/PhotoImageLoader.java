/*
 * Loads images into ImageViews through Universal Image Loader, starting the loader lazily on the
 * first non-empty uri. When no options are passed it chooses a set by isVideo. An empty uri shows
 * the empty-uri drawable directly. Other uris may be rewritten by prefix before display at the
 * requested target size.
 */
package com.special.picturerecovery.scan;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.special.base.application.BaseApplication;
import com.special.picturerecovery.R;
import com.special.picturerecovery.StringDecryptor;

public class PhotoImageLoader {

    /**
     * Used for videos when no options are passed: memory cache only, exact scaling, EXIF
     * orientation applied.
     */
    private static DisplayImageOptions fallbackOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .imageScaleType(ImageScaleType.EXACTLY)
            .showImageForEmptyUri(R.drawable.photo_empty)
            .considerExifParams(true)
            .build();

    /**
     * Used for non-video items when no options are passed; built with the same settings.
     */
    public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .imageScaleType(ImageScaleType.EXACTLY)
            .showImageForEmptyUri(R.drawable.photo_empty)
            .considerExifParams(true)
            .build();

    public static void display(String uri, ImageView imageView, DisplayImageOptions options, boolean isVideo, int imageWidth, int imageHeight) {
        displayWithListener(uri, imageView, options, isVideo, imageWidth, imageHeight, null);
    }

    public static void displayWithListener(String uri, ImageView imageView, DisplayImageOptions options, boolean isVideo, int imageWidth, int imageHeight, ImageLoadingListener listener) {

        if (options == null) {
            if (isVideo) {
                options = fallbackOptions;
            } else {
                options = defaultOptions;
            }
        }

        if (TextUtils.isEmpty(uri)) {
            // The placeholder is set directly, and the loader is never started for an empty uri.
            imageView.setImageDrawable(options.getImageForEmptyUri(imageView.getResources()));
        } else {
            // Starts the loader here because displayImage needs an initialized loader.
            if (!ImageLoader.getInstance().isInited()) {
                initImageLoader();
            }
            if (isVideo) {
                // A video uri with the decrypted prefix is wrapped in the loader's file scheme.
                if (uri.startsWith(StringDecryptor.decrypt(""))) {
                    uri = ImageDownloader.Scheme.FILE.wrap(uri);
                }
            } else {
                if (uri.startsWith(StringDecryptor.decrypt(""))) {
                    // For other media, a decrypted string is put in front of a uri that starts
                    // with the decrypted prefix.
                    uri = StringDecryptor.decrypt("") + uri;
                }
            }
            // The explicit ImageSize sets the target decode size; a null listener means no load
            // callbacks.
            ImageLoader.getInstance().displayImage(uri, new ImageViewAware(imageView, true), options, new ImageSize(imageWidth, imageHeight), listener, null);
        }
    }

    private static void initImageLoader() {
        Context context = BaseApplication.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // Limits bitmaps kept in the memory cache to half the screen size, for example 540x960 on
        // a 1080x1920 display.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(w / 2, h / 2)
                .imageDownloader(new BaseImageDownloader(context))
                .build();
        ImageLoader.getInstance().init(config);
    }
}
