package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's load error under its readable name; the same error as {@link O0000o00}.
 */
public class AdError extends O0000o00 {

    public AdError(int code) {
        super(code);
    }

    public String getMessage() {
        return "ad error " + O000000o();
    }
}
