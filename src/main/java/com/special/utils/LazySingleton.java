/*
 * Holds a lazily created value: get calls createInstance, which by default calls newInstance,
 * which calls create.
 */
package com.special.utils;

/**
 * 延迟创建的单例持有者；子类覆写 createInstance、newInstance 或 create 之一
 */
public abstract class LazySingleton<T> {
    private volatile T instance;

    protected T createInstance() {
        return newInstance();
    }

    protected T newInstance() {
        return create();
    }

    protected T create() {
        return null;
    }

    public final T get() {
        // Double-checked locking on the volatile field creates the value once. A null result is
        // not stored, so creation runs again on the next get.
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = createInstance();
                }
            }
        }
        return instance;
    }
}
