package com.special.common.report;

/**
 * 同 {@link com.special.common.stats.ActionStats}
 */
public class ActionStats extends com.special.common.stats.ActionStats {

    public static void record(byte action, int placement, int slotType, int result) {
        report(action, placement, slotType, result);
    }

    public static void record(byte action, int placement, int slotType, int result, String value) {
        report(action, placement, slotType, result, value);
    }

    public static void recordWithValue(byte action, int placement, int slotType, int result, String value) {
        report(action, placement, slotType, result, value);
    }
}
