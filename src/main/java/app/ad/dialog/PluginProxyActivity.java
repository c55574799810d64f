/*
 * Names a fixed plugin package for the library's generated proxy activity base class.
 */
package app.ad.dialog;

import androidx.annotation.Keep;

import com.bytedance.pangle.activity.GenerateProxyActivity;

@Keep
public class PluginProxyActivity extends GenerateProxyActivity {

    @Override
    public String getPluginPkgName() {
        return "com.byted.pangle";
    }
}
