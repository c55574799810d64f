package com.bytedance.pangle.activity;

import android.app.Activity;

/**
 * Stand-in for the Pangle plugin framework's proxy activity: the host activity of a plugin's page.
 * No plugin runtime is here, so it hosts nothing.
 */
public abstract class GenerateProxyActivity extends Activity {

    public abstract String getPluginPkgName();
}
