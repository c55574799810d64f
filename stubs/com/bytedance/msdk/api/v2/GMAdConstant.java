// Stand-in for the mediation SDK's (GroMore) constants: the ready states of an ad.
package com.bytedance.msdk.api.v2;

public class GMAdConstant {

    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
