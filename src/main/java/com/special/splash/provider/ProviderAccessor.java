/*
 * Keeps one shared instance that forwards app-name, channel and clean requests to service
 * providers found through ARouter. Each provider field starts null, is filled by a router lookup
 * on the first call that needs it, then is reused.
 */
package com.special.splash.provider;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.app.IAppCfgProvider;
import com.special.connector.clean.ICleanProvider;
import com.special.splash.SplashStrings;
import com.special.utils.LazySingleton;

public class ProviderAccessor {
	/**
	 * Shared by getAppName and getAppChannel, so whichever runs first does the lookup.
	 */
	IAppCfgProvider appCfgProvider;

	private final static LazySingleton<ProviderAccessor> singleton = new LazySingleton<ProviderAccessor>() {
		@Override
		protected ProviderAccessor createInstance() {
			// The constructor does no lookups.
			return new ProviderAccessor();
		}
	};

	public static ProviderAccessor getInstance() {
		return singleton.get();
	}

	// Providers are looked up through ARouter on first use and cached afterwards.
	public String getAppName(Context ctx) {
		if (null == appCfgProvider)
			appCfgProvider = (IAppCfgProvider) ARouter.getInstance().build(SplashStrings.decrypt("")).navigation();
		return appCfgProvider.getAppName(ctx);
	}

	public String getAppChannel(Context ctx) {
		if (null == appCfgProvider)
			appCfgProvider = (IAppCfgProvider) ARouter.getInstance().build(SplashStrings.decrypt("")).navigation();
		return appCfgProvider.getAppChannel(ctx);
	}

	/**
	 * Cached separately, filled only once clean is first called.
	 */
	ICleanProvider cleanProvider;
	public void clean(byte first, byte second) {
		if (null == cleanProvider)
			cleanProvider = (ICleanProvider) ARouter.getInstance().build(SplashStrings.decrypt("")).navigation();
		// Both bytes pass through unchanged.
		cleanProvider.clean(first, second);
	}
}
