/*
 * Holds one byte field, which the constructor presets to 0; setValue puts a new value under the
 * same key and returns this for chaining.
 */
package com.special.assistant.report;

import com.special.assistant.StringResolver;
import com.special.kinfoc.BaseReport;

public class SingleValueReport extends BaseReport {
    public SingleValueReport() {
        super(StringResolver.resolve(""));
        setValue((byte) 0);
    }

    public SingleValueReport setValue(byte value) {
        this.putByte(StringResolver.resolve(""), value);
        return this;
    }
}
