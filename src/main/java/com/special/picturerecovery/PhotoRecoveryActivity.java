/*
 * Hosts the photo recovery screen: a four-column grid whose rows and contents come from
 * PicRecoveryPresenter, a category picker, an ad view and a recover button. The activity
 * implements ScanHost, so the presenter reads the scan settings and current tab back through it
 * and reports state changes that toggle the recover button. Lifecycle, permission and
 * activity-result callbacks are forwarded to the presenter. Recovering hands the selected files to
 * RecoveryStore and then opens the progress screen.
 */
package com.special.picturerecovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.picturerecovery.ad.AdViewController;
import com.special.picturerecovery.adapter.PhotoClassifyAdapter;
import com.special.picturerecovery.model.FileRecord;
import com.special.picturerecovery.model.FileType;
import com.special.picturerecovery.model.ScanSettings;
import com.special.picturerecovery.model.TaskManager;

import java.util.List;

/**
 * 照片恢复主页面：分类标签、照片网格、广告和恢复按钮
 */
public class PhotoRecoveryActivity extends AppCompatActivity implements ScanHost {

    private PicRecoveryPresenter presenter;
    private AdViewController adController;
    private ScanSettings settings;
    private TextView recoverButton;
    private TextView classifyButton;
    /**
     * Current category; it starts at 1 and is replaced by the type of the item chosen in the
     * picker, and the presenter reads it through getSelectedTab.
     */
    private int selectedTab = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, PhotoRecoveryActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not itself an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_recovery);
        settings = new ScanSettings();
        // The presenter is created before the grid because the span lookup and the adapter below
        // both come from it.
        presenter = new PicRecoveryPresenter(this, true);

        RecyclerView grid = findViewById(R.id.rv_photos);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // Full-width entries report spanSize 4 and photos report 1, so four photos share a row. A
        // position the presenter has no item for takes the full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                FileType item = presenter.getItem(position);
                return item == null ? 4 : item.spanSize;
            }
        });
        grid.setLayoutManager(layoutManager);
        grid.setAdapter(presenter.getAdapter());

        classifyButton = findViewById(R.id.tv_classify);
        classifyButton.setText(TaskManager.getTaskName(selectedTab));
        classifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassifyPicker();
            }
        });

        recoverButton = findViewById(R.id.tv_recover);
        recoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty selection does nothing. Otherwise a copy is stored in the
                // singleton before launching, so the progress screen can load it.
                List<FileRecord> selected = presenter.getSelectedFiles();
                if (selected != null && !selected.isEmpty()) {
                    RecoveryStore.getInstance().save(selected);
                    PictureRecoveryingActivity.start(PhotoRecoveryActivity.this, 4342);
                }
            }
        });

        adController = new AdViewController(findViewById(R.id.ad_view));
        adController.showAd(this);

        // The presenter is started first, then asked to check permission and scan; the picker
        // calls start again after the tab changes.
        presenter.start();
        presenter.checkPermissionAndScan();
    }

    /**
     * 分类选择弹窗，选中后关闭并刷新列表
     */
    private void showClassifyPicker() {
        // Built anew on each open. The adapter is given the current tab, and choosing an item
        // dismisses the popup, updates the tab and label, and restarts the presenter.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        PhotoClassifyAdapter adapter = new PhotoClassifyAdapter(this, selectedTab);
        adapter.listener = new PhotoClassifyAdapter.OnClassifySelectedListener() {
            @Override
            public void onSelected(PhotoClassifyAdapter.ClassifyItem item) {
                popup.dismiss();
                selectedTab = item.type;
                classifyButton.setText(TaskManager.getTaskName(selectedTab));
                presenter.start();
            }
        };
        list.setAdapter(adapter);
        popup.showAsDropDown(classifyButton);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ScanSettings getItems() {
        return settings;
    }

    @Override
    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * The state value itself is ignored; the button is enabled only while at least one file is
     * selected.
     */
    @Override
    public void onStateChanged(int state) {
        List<FileRecord> selected = presenter.getSelectedFiles();
        recoverButton.setEnabled(selected != null && !selected.isEmpty());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results and permission answers are passed on unchanged to the presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter and the ad are released before super.onDestroy runs.
        presenter.destroy();
        adController.release();
        super.onDestroy();
    }
}
