package com.ijinshan.cloudconfig.deepcloudconfig;

/**
 * Stand-in for the remote-config library: the same reader as CloudConfigHelper under another name.
 */
public class O00000o0 extends CloudConfigHelper {
}
