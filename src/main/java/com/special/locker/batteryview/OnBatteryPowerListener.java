/*
 * Callback for battery level changes and for a charger being connected or disconnected.
 */
package com.special.locker.batteryview;

/**
 * 电量与充电状态变化
 */
public interface OnBatteryPowerListener {

    void onPowerChanged(int powerInt);

    void onPowerDisconnected();

    void onPowerConnected();
}
