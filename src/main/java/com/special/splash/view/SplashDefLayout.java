/*
 * Shows a first-launch layout that asks its host Activity for two permissions and passes the
 * result code on to a listener. The host must forward matching results to onPermissionResult.
 */
package com.special.splash.view;

import static com.special.splash.SplashStrings.decrypt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.special.splash.prefs.SplashPrefs;

/**
 * 首次启动的默认闪屏：只显示一次，向宿主页面申请两项权限（请求码 10），
 * 结果由宿主的 onRequestPermissionsResult 交回 onPermissionResult
 */
public class SplashDefLayout extends FrameLayout {
	/**
	 * The host compares this with the requestCode in onRequestPermissionsResult before forwarding.
	 */
	public static final int PERMISSION_REQUEST_CODE = 10;

	private ISplashCallback callback;

	public interface ISplashCallback {
		void onPermissionResult(int result);
	}

	public SplashDefLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 尚未显示过，且系统使用运行时权限 */
	public static boolean isAvailable() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !SplashPrefs.getInstance().isShown();
	}

	public void setISplashCallback(ISplashCallback callback) {
		this.callback = callback;
	}

	public void init(Bundle bundle) {
		// Marked shown before requesting, so isAvailable turns false even if no Activity is found
		// and nothing is requested.
		SplashPrefs.getInstance().setShown(true);
		Activity activity = findActivity();
		if (activity != null) {
			// The request is asynchronous; the permission names come from decrypt and the answer
			// returns through the host.
			ActivityCompat.requestPermissions(activity, new String[]{decrypt(""), decrypt("")}, PERMISSION_REQUEST_CODE);
		}
	}

	/** 2 = 已收到申请结果，4 = 两项权限都已授予 */
	public void onPermissionResult(int result) {
		// With no callback set, the result is dropped.
		if (callback != null) {
			callback.onPermissionResult(result);
		}
	}

	private Activity findActivity() {
		Context context = getContext();
		// Unwraps nested ContextWrappers, such as a theme wrapper, until an Activity appears;
		// returns null if the chain ends without one.
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}
}
