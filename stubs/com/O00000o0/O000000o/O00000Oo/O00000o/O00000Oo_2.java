package com.O00000o0.O000000o.O00000Oo.O00000o;

/**
 * Small replacement for the image loader copy's custom URI scheme (the real Universal-Image-Loader has no
 * video scheme): wraps a video path so that the downloader O000000o_2 loads its thumbnail.
 */
public class O00000Oo_2 {

    public enum O000000o_2 {
        VIDEO("video://");

        final String prefix;

        O000000o_2(String prefix) {
            this.prefix = prefix;
        }

        /** Wraps a path into a URI of this scheme. */
        public String O00000Oo(String path) {
            return prefix + path;
        }
    }
}
