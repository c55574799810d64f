/*
 * Holds a process-wide splash session flag. volatile makes a cleared flag visible to other threads
 * without locking.
 */
package com.special.splash.control;

/**
 * 开屏广告会话状态：进行中时，不在任务栈根部的启动也继续展示开屏
 */
public class SplashLaunchState {
	private static final SplashLaunchState instance = new SplashLaunchState();

	private volatile boolean active;

	public static SplashLaunchState getInstance() {
		return instance;
	}

	public boolean isActive() {
		return active;
	}

	/** 开屏页销毁时结束会话 */
	public void releaseAd() {
		// Called when the splash page is destroyed, so isActive then returns false.
		active = false;
	}
}
