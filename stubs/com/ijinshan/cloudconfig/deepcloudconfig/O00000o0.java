package com.ijinshan.cloudconfig.deepcloudconfig;

/** Stand-in for the remote-config client under another name: see CloudConfigHelper. */
public class O00000o0 extends DeepCloudConfig {
}
