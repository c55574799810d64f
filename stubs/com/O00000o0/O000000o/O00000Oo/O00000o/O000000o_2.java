package com.O00000o0.O000000o.O00000Oo.O00000o;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small replacement for the image loader copy's downloader: Universal-Image-Loader's downloader that also
 * serves the video scheme of O00000Oo_2 as the video's thumbnail.
 */
public class O000000o_2 extends BaseImageDownloader {

    public O000000o_2(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        String prefix = O00000Oo_2.O000000o_2.VIDEO.prefix;
        if (!imageUri.startsWith(prefix)) {
            return super.getStreamFromOtherSource(imageUri, extra);
        }
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(imageUri.substring(prefix.length()), MediaStore.Images.Thumbnails.MINI_KIND);
        if (thumb == null) {
            throw new FileNotFoundException(imageUri);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
