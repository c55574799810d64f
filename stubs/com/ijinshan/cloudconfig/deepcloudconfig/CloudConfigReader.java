package com.ijinshan.cloudconfig.deepcloudconfig;

/**
 * Stand-in for the remote-config client: the same reader as {@link CloudConfigHelper} under another name.
 */
public class CloudConfigReader extends CloudConfigHelper {
}
