package com.ijinshan.cloudconfig.deepcloudconfig;

/**
 * Stand-in for the remote-config library: the same reader as CloudConfigHelper under another name.
 */
public class CloudConfigReader extends CloudConfigHelper {
}
