package com.ijinshan.cloudconfig.O00000Oo;

import android.content.Context;

import com.special.base.application.BaseApplication;

/**
 * Stand-in for the cloud-config SDK's environment: the application context.
 */
public class O000000o_2 {

    public static Context O00000o0() {
        return BaseApplication.getContext();
    }
}
