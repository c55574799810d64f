/*
 * Has one abstract method, so a lambda can implement it.
 */
package com.special.assistant;

/**
 * 一段展示流程（广告页、结果页）结束时的回调，resultCode 0 为正常结束
 */
public interface FlowCallback {

    void onFlowDone(int resultCode);
}
