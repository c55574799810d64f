/*
 * Two ad placement categories; ordinals follow declaration order, with PRIMARY first.
 */
package com.special.assistant.model;

/**
 * 广告位类别
 */
public enum PlacementType {
    PRIMARY,
    SECONDARY
}
