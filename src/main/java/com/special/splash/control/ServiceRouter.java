/*
 * Maps a route key to a destination and opens it through ARouter, passing 50 as the source value.
 * dispatch narrows the key by hash code and then confirms it with equals, so a key routes only
 * when it equals one of the key fields. Two keys navigate directly with an int extra, and three
 * fetch a provider and call its launch method.
 */
package com.special.splash.control;

import static com.special.splash.SplashStrings.decrypt;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.boost.IBoostProvider;
import com.special.connector.cpu.ICpuPovider;
import com.special.connector.security.ISecurityPovider;

/**
 * 跳页入口
 *
 */
public class ServiceRouter {
	public static final String keyPrimary = decrypt("");
	public static final String keyDefaultRoute = decrypt("");
	public static final String keyBoost = decrypt("");
	public static final String keyCpu = decrypt("");
	public static final String keySecurity = decrypt("");
	public static final String keyShortcut = decrypt("");
	public static final String keyExtraInt = decrypt("");

	/**
	 * 根据 key 跳转到具体页面
	 * @return key 为空时返回 false，否则返回 true
	 */
	public static boolean dispatch(Context context, String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		// 65535 marks no match. It falls through the second switch, so a non-empty unknown key
		// navigates nowhere but still returns true.
		char c = 65535;
		// Each case constant must equal hashCode() of the field compared under it. If a key
		// field's value changes, its constant has to change too, or that key stops routing.
		switch (key.hashCode()) {
			case 64208425:
				if (key.equals(keyDefaultRoute)) {
					c = 0;
					break;
				}
				break;
			case 79104039:
				if (key.equals(keyBoost)) {
					c = 1;
					break;
				}
				break;
			case 81679069:
				if (key.equals(keySecurity)) {
					c = 3;
					break;
				}
				break;
			case 1993540022:
				if (key.equals(keyCpu)) {
					c = 2;
					break;
				}
				break;
			case 76320997:
				if (key.equals(keyShortcut)) {
					c = 4;
					break;
				}
				break;
		}
		switch (c) {
			case 0:
				ARouter.getInstance().build(decrypt("")).withInt(keyExtraInt, 50).navigation();
				break;
			case 1:
				IBoostProvider boostProvider = (IBoostProvider) ARouter.getInstance().build(decrypt("")).navigation();
				// A null provider is skipped, so that route does nothing and dispatch still
				// returns true.
				if (boostProvider != null) {
					boostProvider.launch(context, 50);
				}
				break;
			case 2:
				ICpuPovider cpuProvider = (ICpuPovider) ARouter.getInstance().build(decrypt("")).navigation();
				if (cpuProvider != null) {
					cpuProvider.launch(context, 50);
				}
				break;
			case 3:
				ISecurityPovider securityProvider = (ISecurityPovider) ARouter.getInstance().build(decrypt("")).navigation();
				if (securityProvider != null) {
					securityProvider.launch(context, 50);
				}
				break;
			case 4:
				ARouter.getInstance().build(decrypt("")).withInt(keyExtraInt, 50).navigation();
				break;
		}
		return true;
	}

}
