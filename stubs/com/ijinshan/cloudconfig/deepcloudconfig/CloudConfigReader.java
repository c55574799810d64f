package com.ijinshan.cloudconfig.deepcloudconfig;

/**
 * Stand-in for the remote-config SDK: the same API as {@link CloudConfigValues}.
 */
public class CloudConfigReader extends CloudConfigValues {
}
