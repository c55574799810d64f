package com.special.core;

/**
 * 同 {@link com.special.status.AppState}
 */
public class AppState extends com.special.status.AppState {
}
