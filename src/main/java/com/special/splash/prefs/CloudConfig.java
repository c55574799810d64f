/*
 * Reads splash integer settings through CloudConfigHelper with a fixed first argument of 14.
 * getIntConfig takes the key before the section and passes them to CloudConfigHelper in
 * section-then-key order.
 */
package com.special.splash.prefs;

import static com.special.splash.SplashStrings.decrypt;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;

/**
 * 开屏页模块云配置
 *
 */
public class CloudConfig {

	public static final String keyFirst = decrypt("");

	public static final String keySecond = decrypt("");

	public static final String keyThird = decrypt("");

	/**
	 * 获得 Int 云配置的值
	 */
	public static int getIntConfig(String key, int def, String section) {
		return CloudConfigHelper.getIntValue(14, section, key, def);
	}
}
