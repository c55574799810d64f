package com.special.utils;

/**
 * 延迟创建的单例；子类重写 createInstance、create 或 newInstance 之一（同一个创建方法的三个名字）
 */
public abstract class LazySingleton<T> {
    private volatile T instance;

    protected T createInstance() {
        return create();
    }

    protected T create() {
        return newInstance();
    }

    protected T newInstance() {
        return null;
    }

    public T get() {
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
