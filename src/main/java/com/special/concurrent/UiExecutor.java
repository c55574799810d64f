package com.special.concurrent;

/**
 * 执行器入口；BackgroundExecutor 同 {@link com.special.concurrent.executor.BackgroundExecutor}
 */
public class UiExecutor {

    public static class BackgroundExecutor extends com.special.concurrent.executor.BackgroundExecutor {
    }
}
