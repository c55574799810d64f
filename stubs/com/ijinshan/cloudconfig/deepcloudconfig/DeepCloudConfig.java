package com.ijinshan.cloudconfig.deepcloudconfig;

/**
 * Stand-in for the remote-config client: the same reader as CloudConfigHelper under its other name.
 */
public class DeepCloudConfig extends CloudConfigHelper {
}
