/*
 * Guide page that shows a title chosen by the event type and the package name, built from
 * AdActivityWrapper's page helpers with a close button at the end. The start helper always adds
 * the new-task flag, so it can be called from a non-activity context.
 */
package app.ad.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.special.assistant.R;

/**
 * 应用安装(1)、更新(2)、卸载(3)后的引导页
 */
public class InstallGuideActivity extends Activity {

    private static final String EXTRA_PACKAGE = "package";
    private static final String EXTRA_TYPE = "type";

    public static void startInstallGuide(Context context, String packageName, int type) {
        Intent intent = new Intent(context, InstallGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PACKAGE, packageName);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type defaults to 1, and any value other than 2 or 3 also gets the installed
        // title.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        int title = type == 3 ? R.string.install_guide_removed : type == 2 ? R.string.install_guide_updated
                : R.string.install_guide_installed;
        setContentView(AdActivityWrapper.closablePage(this, AdActivityWrapper.label(this, getString(title)),
                AdActivityWrapper.label(this, getIntent().getStringExtra(EXTRA_PACKAGE))));
    }
}
