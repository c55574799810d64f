/*
 * Builds and sends one statistics record for a splash event through BaseReport. The constructor
 * calls reset, which gives each field a default value. report() then overwrites every field
 * through chained private setters and calls send(). The network type and timestamp are read at the
 * moment each setter runs.
 */
package com.special.splash.report;

import static com.special.splash.SplashStrings.decrypt;

import com.ijinshan.cloudconfig.util.NetworkUtil;
import com.special.base.application.BaseApplication;
import com.special.kinfoc.BaseReport;

/**
 * 开屏页相关流程的统计
 *
 */
public class SplashReport extends BaseReport {
	public SplashReport() {
		super(decrypt(""));
		reset();
		init();
	}

	@Override
	public void reset() {
		// Fills every field so a record always carries each one. Bytes and times start at 0, and
		// the source starts at 1.
		setStatusByte((byte) 0);
		setTypeByte((byte) 0);
		setResultByte((byte) 0);
		setStartTime(0);
		setEndTime(0);
		setCount(0);
		setNetType();
		setTimestamp();
		setLevel((byte) 0);
		setSource((byte) 1);
	}

	private SplashReport setStatusByte(byte status) {
		setByte(decrypt(""), status);
		return this;
	}

	private SplashReport setTypeByte(byte type) {
		setByte(decrypt(""), type);
		return this;
	}

	private SplashReport setResultByte(byte result) {
		setByte(decrypt(""), result);
		return this;
	}

	private SplashReport setNetType() {
		// The network type is cast to byte, so only its low 8 bits are stored.
		setByte(decrypt(""), (byte) NetworkUtil.getNetworkType(BaseApplication.getContext()));
		return this;
	}

	private SplashReport setStartTime(long start) {
		setLong(decrypt(""), start);
		return this;
	}

	private SplashReport setEndTime(long end) {
		setLong(decrypt(""), end);
		return this;
	}

	private SplashReport setCount(int count) {
		setInt(decrypt(""), count);
		return this;
	}

	private SplashReport setLevel(int level) {
		setInt(decrypt(""), level);
		return this;
	}

	private SplashReport setSource(int code) {
		setInt(decrypt(""), code);
		return this;
	}
	private SplashReport setTimestamp() {
		// Seconds since the epoch, narrowed to int.
		setInt(decrypt(""), (int) (System.currentTimeMillis() / 1000L));
		return this;
	}

	public static void report(byte status, byte type, byte result, long start, long end, int count, int level, int source) {
		new SplashReport().setStatusByte(status)
				.setTypeByte(type)
				.setResultByte(result)
				.setNetType()
				.setStartTime(start)
				.setEndTime(end)
				.setCount(count)
				.setLevel(level)
				.setSource(source)
				.setTimestamp()
				.send();
	}

	/**
	 * Converts a display type into a result byte: 1 gives 2, 2 gives 3, 3 gives 4, and any other
	 * value gives 0.
	 */
	public static byte toResultCode(int displayType) {
		switch (displayType) {
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			default:
				return 0;
		}
	}


}
