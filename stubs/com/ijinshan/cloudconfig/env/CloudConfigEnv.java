package com.ijinshan.cloudconfig.env;

import android.content.Context;

import com.special.base.application.BaseApplication;

/** Stand-in for the remote-config client's environment: the application context. */
public final class CloudConfigEnv {

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
