/*
 * Shows one photo, given by a file path extra, in a zoomable view. When the delete button is
 * pressed, it returns that path to the calling activity as an OK result.
 */
package com.special.picturerecovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.special.picturerecovery.preview.IntensifyImageView;

/**
 * 照片预览：可缩放查看，删除时把路径返回给主页面
 */
public class PhotoPreviewActivity extends Activity {

    private static final String EXTRA_PATH = "path";

    /**
     * Launches the screen for a result, so the caller's onActivityResult receives the path when
     * delete is pressed.
     */
    public static void startActivity(Activity activity, String path, boolean checked, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhotoPreviewActivity.class).putExtra(EXTRA_PATH, path), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        final String path = getIntent().getStringExtra(EXTRA_PATH);
        // Without a path there is nothing to show, so the screen closes at once.
        if (path == null) {
            finish();
            return;
        }
        IntensifyImageView imageView = findViewById(R.id.iv_preview);
        imageView.setImage(path);
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The path goes back under the key returned by StringDecryptor.decrypt, and the
                // caller reads it back by that key.
                data.putExtra(StringDecryptor.decrypt(""), path);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
