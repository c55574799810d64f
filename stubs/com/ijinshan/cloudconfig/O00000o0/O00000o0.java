package com.ijinshan.cloudconfig.O00000o0;

import android.content.Context;

import com.ijinshan.cloudconfig.util.NetworkUtil;

/** Stand-in for the remote-config client's network check under its shrunk name: hands on to NetworkUtil. */
public final class O00000o0 {

    public static boolean O00000o0(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
