/*
 * Sends one record per call for a placement: a placement code, three caller-supplied bytes, a
 * network code read from a stored string, and one int value. The PlacementType is turned into a
 * small code before it is put.
 */
package com.special.assistant.report;

import com.cmcm.ad.data.source.local.util.ValueStore;
import com.special.assistant.StringResolver;
import com.special.assistant.model.PlacementType;
import com.special.base.application.BaseApplication;
import com.special.kinfoc.BaseReport;

public class PlacementReport extends BaseReport {

    public static void report(PlacementType placement, int actionsValue, int value, int actionsAction, int actionsResult) {
        int placementCode = getPlacementCode(placement);
        PlacementReport report = new PlacementReport();
        report.putByte(StringResolver.resolve(""), (byte) placementCode);
        report.putByte(StringResolver.resolve(""), (byte) actionsValue);
        report.putByte(StringResolver.resolve(""), (byte) PlacementReport.getNetworkCode());
        // value is the only field put as a full int, so unlike the byte fields it is not
        // truncated.
        report.putInt(StringResolver.resolve(""), value);
        report.putByte(StringResolver.resolve(""), (byte) actionsAction);
        report.putByte(StringResolver.resolve(""), (byte) actionsResult);
        report.send();
    }

    public PlacementReport() {
        super(StringResolver.resolve(""));
        this.reset();
    }

    /**
     * PRIMARY gives 1 and SECONDARY gives 2; any other type, including null, falls through to 0,
     * because == on a null reference is simply false.
     */
    private static int getPlacementCode(PlacementType placement) {
        int code = 0;
        if (placement == PlacementType.PRIMARY) {
            code = 1;
        } else {
            if (placement == PlacementType.SECONDARY) {
                code = 2;
            }
        }

        return code;
    }

    /**
     * Same ladder as in NetworkReport: the first of four resolved strings equal to the stored
     * value picks 2, 4, 8 or 16, otherwise 0.
     */
    private static int getNetworkCode() {
        int type = 0;
        String source = ValueStore.getString(BaseApplication.getContext(), StringResolver.resolve(""));
        if (source.equals(StringResolver.resolve(""))) {
            type = 2;
        } else {
            if (source.equals(StringResolver.resolve(""))) {
                type = 4;
            } else {
                if (source.equals(StringResolver.resolve(""))) {
                    type = 8;
                } else {
                    if (source.equals(StringResolver.resolve(""))) {
                        type = 16;
                    }
                }
            }
        }

        return type;
    }
}
