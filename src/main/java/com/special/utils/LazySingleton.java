package com.special.utils;

/**
 * 延迟创建的单例持有者；子类覆写三个工厂名之一
 */
public abstract class LazySingleton<T> {
    private volatile T instance;

    protected T create() {
        return createInstance();
    }

    protected T createInstance() {
        return newInstance();
    }

    protected T newInstance() {
        throw new IllegalStateException("no factory");
    }

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }
}
