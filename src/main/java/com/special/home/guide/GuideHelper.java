/*
 * Holds the new-user guide hooks; dismiss has an empty body.
 */
package com.special.home.guide;

/**
 * 新用户引导
 */
public class GuideHelper {

    public interface GuideListener {
        void onGuideAction(int code);
    }

    public static void dismiss() {
    }
}
