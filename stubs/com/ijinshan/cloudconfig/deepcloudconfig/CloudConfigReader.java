package com.ijinshan.cloudconfig.deepcloudconfig;

/** Stand-in for the remote-config client under another name: see CloudConfigHelper. */
public class CloudConfigReader extends DeepCloudConfig {
}
