package com.special.common.screen;

/**
 * 同 {@link ScreenStateHelper}
 */
public class ScreenStateManager extends ScreenStateHelper {
}
