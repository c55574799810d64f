package com.special.picturerecovery.scan;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.O00000o0.O000000o.O00000Oo.O00000o.O000000o_2;
import com.O00000o0.O000000o.O00000Oo.O00000o0_2;
import com.O00000o0.O000000o.O00000Oo.O00000o_2;
import com.O00000o0.O000000o.O00000Oo.O0000O0o_2;
import com.special.base.application.BaseApplication;
import com.special.picturerecovery.R;
import com.special.picturerecovery.StringDecryptor;

public class ImageLoader2 {

    private static O00000o0_2 fallbackOptions = new O00000o0_2.O000000o_2()
            .O000000o(true)
            .O00000Oo(false)
            .O000000o(com.O00000o0.O000000o.O00000Oo.O000000o.O0000O0o.EXACTLY)
            .O000000o(R.drawable.photo_empty)
            .O00000o(true)
            .O000000o();

    public static O00000o0_2 defaultOptions = new O00000o0_2.O000000o_2()
            .O000000o(true)
            .O00000Oo(false)
            .O000000o(com.O00000o0.O000000o.O00000Oo.O000000o.O0000O0o.EXACTLY)
            .O000000o(R.drawable.photo_empty)
            .O00000o(true)
            .O000000o();

    public static void display(String uri, ImageView imageView, O00000o0_2 options, boolean isVideo, int imageWidth, int imageHeight) {
        displayWithListener(uri, imageView, options, isVideo, imageWidth, imageWidth, null);
    }

    public static void displayWithListener(String uri, ImageView imageView, O00000o0_2 options, boolean isVideo, int imageWidth, int imageHeight, com.O00000o0.O000000o.O00000Oo.O00000oo.O0000Oo listener) {

        if (options == null) {
            if (isVideo) {
                options = fallbackOptions;
            } else {
                options = defaultOptions;
            }
        }

        if (TextUtils.isEmpty(uri)) {
            imageView.setImageDrawable(options.O000000o(imageView.getResources()));
        } else {
            if (!O00000o_2.O000000o().O00000Oo()) {
                initImageLoader();
            }
            if (isVideo) {
                if (uri.startsWith(StringDecryptor.decrypt(""))) {
                    uri = com.O00000o0.O000000o.O00000Oo.O00000o.O00000Oo_2.O000000o_2.VIDEO.O00000Oo(uri);
                }
            } else {
                if (uri.startsWith(StringDecryptor.decrypt(""))) {
                    uri = StringDecryptor.decrypt("") + uri;
                }
            }
            O00000o_2.O000000o().O000000o(uri, new com.O00000o0.O000000o.O00000Oo.O00000oO.O00000o(imageView, true, imageWidth, imageHeight), options, listener, null);
        }
    }

    private static void initImageLoader() {
        Context context = BaseApplication.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        O0000O0o_2 config = new O0000O0o_2.O000000o_2(context)
                .O000000o(w / 2, h / 2)
                .O000000o(new O000000o_2(context))
                .O000000o();
        O00000o_2.O000000o().O000000o(config);
    }
}
