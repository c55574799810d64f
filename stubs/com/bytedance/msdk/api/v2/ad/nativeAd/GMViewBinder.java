// Stand-in for the mediation SDK's (GroMore) view binder of a native ad template.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
}
