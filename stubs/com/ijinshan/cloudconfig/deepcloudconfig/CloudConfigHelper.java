package com.ijinshan.cloudconfig.deepcloudconfig;

/** Stand-in for the remote-config client under another name: see DeepCloudConfig. */
public class CloudConfigHelper extends DeepCloudConfig {
}
