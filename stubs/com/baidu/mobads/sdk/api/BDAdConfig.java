// Stand-in for Baidu's ad SDK config (BDAdConfig): there is no Baidu SDK here, so init only logs
// the app id.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

public class BDAdConfig {

    private final String mAppsid;

    private BDAdConfig(String appsid) {
        mAppsid = appsid;
    }

    public void init() {
        Log.d("BaiduSdk", "init appsid=" + mAppsid);
    }

    public static class Builder {

        private String mAppsid;

        public Builder setAppsid(String appsid) {
            mAppsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(mAppsid);
        }
    }
}
