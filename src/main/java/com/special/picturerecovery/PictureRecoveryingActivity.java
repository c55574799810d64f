/*
 * Shows progress while a batch of pictures taken from RecoveryStore is recovered, then returns a
 * count to the caller when the work ends or is cancelled. onCreate loads the list and finishes at
 * once if it is empty; otherwise it hands the list to PictureSelection, whose listener fires per
 * record. Each callback moves to the UI thread, bumps recoveredCount and redraws the bar. When the
 * count reaches the list size, the activity stores null and reports the full size after a 300 ms
 * delay. The cancel button instead saves the selection's chosen items back to the store and
 * reports how many were not among them.
 */
package com.special.picturerecovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.special.picturerecovery.model.FileRecord;

import java.util.List;

/**
 * 照片恢复进度页面
 */
public class PictureRecoveryingActivity extends Activity {

    public static final String KEY_PRIMARY = StringDecryptor.decrypt("");
    public static final String KEY_SECONDARY = StringDecryptor.decrypt("");

    ProgressBar progressBar;
    List<FileRecord> pictures;


    TextView progressText; // 进度条文案
    TextView cancelText; // 取消按钮

    int recoveredCount;

    /**
     * Created during field initialization with this activity, before onCreate runs; it is released
     * in onDestroy.
     */
    PictureSelection selection = new PictureSelection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole recovery, so the device does not sleep while progress
        // is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_picture_recovering);

        progressBar = findViewById(R.id.progress_view);
        progressText = findViewById(R.id.tv_progress);
        cancelText = findViewById(R.id.tv_cancel);

        loadPictures();

        // Also covers a missing intent: loadPictures then finishes without filling the list, so
        // pictures stays null and this check ends onCreate early.
        if (pictures == null || pictures.isEmpty()) {
            finish();
            return;
        }

        updateProgress();

        selection.setItems(pictures, new PictureSelection.SelectionListener() {
            @Override
            public void onSelected(final FileRecord record) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread through runOnUiThread, so the counter and the
                        // views are only touched from that thread.
                        PictureRecoveryingActivity.this.recoveredCount++;

                        updateProgress();

                        // With 3 pictures, the third callback makes the count 3 and schedules the
                        // result; the 300 ms delay leaves the full bar on screen briefly before
                        // the activity closes.
                        if (PictureRecoveryingActivity.this.recoveredCount >= pictures.size()) {
                            cancelText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent data = getIntent();

                                    // Once every picture is done, null is stored in place of the
                                    // pending list before the result is set.
                                    RecoveryStore.getInstance().save(null);

                                    data.putExtra(StringDecryptor.decrypt(""), pictures.size());
                                    setResult(RESULT_OK, data);
                                    finish();
                                }
                            }, 300);
                        }
                    }
                });
            }
        });


        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<FileRecord> selectedItems = selection.getSelectedItems();
                // On cancel, the reported count is the pictures not in the selected list; for
                // example, 10 pictures with 4 selected gives 6.
                int size = pictures.size() - selectedItems.size();

                Intent data = getIntent();

                RecoveryStore.getInstance().save(selectedItems);
                data.putExtra(StringDecryptor.decrypt(""), size);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        selection.release();
    }

    @Override
    public void onBackPressed() {
        // 恢复过程中屏蔽返回键
    }

    /**
     * 更新进度条和进度文案
     */
    private void updateProgress() {
        progressBar.setMax(pictures.size());
        progressBar.setProgress(recoveredCount);

        progressText.setText(StringDecryptor.decrypt("") + recoveredCount + StringDecryptor.decrypt("") + pictures.size());
    }

    /**
     * 加载图片
     */
    private void loadPictures() {
        if (getIntent() == null) {
            finish();
            return;
        }

        this.pictures = RecoveryStore.getInstance().load();
    }

    /**
     * Launched for a result; the caller reads the count that either the completion path or the
     * cancel path puts into the returned intent.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PictureRecoveryingActivity.class), requestCode);
    }
}
