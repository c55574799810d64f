/*
 * Stores session values (last active time, retry count, pending count) through the BasePrefs
 * get/put helpers behind one shared instance.
 */
package com.special.assistant.config;

import com.special.assistant.StringResolver;
import com.special.common.config.BasePrefs;

public class SessionState extends BasePrefs {

    private static final String lastActiveTime = StringResolver.resolve("");
    private static final String retryCount = StringResolver.resolve("");
    private static final String pendingCount = StringResolver.resolve("");
    private static final String spareKey = StringResolver.resolve("");
    private static final String extraKey = StringResolver.resolve("");

    /**
     * The instance is built when getInstance first touches InstanceHolder, and JVM class
     * initialization runs that once even across threads.
     */
    private static class InstanceHolder {
        private static final SessionState instance = new SessionState();
    }

    public static SessionState getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Stamps the current time in milliseconds; the getter passes 0L, so a never-set value reads as
     * 0.
     */
    public void setLastActiveTime() {
        putLong(lastActiveTime, System.currentTimeMillis());
    }

    public long getLastActiveTime() {
        return getLong(lastActiveTime, 0L);
    }

    public void setRetryCount(int count) {
        putInt(retryCount, count);
    }

    public int getRetryCount() {
        return getInt(retryCount, 0);
    }

    public void setPendingCount(int count) {
        putInt(pendingCount, count);
    }

    public int getPendingCount() {
        return getInt(pendingCount, 0);
    }
}
