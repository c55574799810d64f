package app.ad.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 应用安装(1)、更新(2)、卸载(3)后的引导页
 */
public class InstallGuideActivity extends Activity {

    public static void startInstallGuide(Context context, String packageName, int type) {
        Intent intent = new Intent(context, InstallGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("package", packageName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
