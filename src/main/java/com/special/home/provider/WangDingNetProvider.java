/*
 * Implements INetProvider on top of the IWangDing SDK. initSdk initializes the SDK with the
 * CloudConfigEnv context, two configured strings and this device's id. openSdkActivity launches
 * the SDK's WDSsmpActivity. Both do nothing at API level 19 or lower, and init is empty.
 */
package com.special.home.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ijinshan.cloudconfig.env.CloudConfigEnv;
import com.iwangding.basis.IWangDing;
import com.iwangding.basis.util.BuildUtil;
import com.iwangding.ssmp_ext_view.WDSsmpActivity;
import com.special.connector.network.INetProvider;
import com.special.home.StringDecryptor;
import com.special.utils.DebugLog;

public class WangDingNetProvider implements INetProvider {


    @Override
    public void init(Context context) {

    }

    @Override
    public void initSdk() {
        if (Build.VERSION.SDK_INT > 19) {
            try {
                // Any exception from initialization is caught, printed and logged, so a failed
                // init never reaches the caller.
                IWangDing.initialize(CloudConfigEnv.getContext(), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), BuildUtil.getDeviceId(CloudConfigEnv.getContext()));
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        }
    }

    @Override
    public void openSdkActivity(Context context) {
        if (Build.VERSION.SDK_INT > 19) {
            Intent intent = new Intent(context, WDSsmpActivity.class);
            context.startActivity(intent);
        }
    }
}
