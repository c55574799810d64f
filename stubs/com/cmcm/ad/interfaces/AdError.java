package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's load error under its readable name; the same error as {@link O0000o00}.
 */
public interface AdError extends O0000o00 {
}
