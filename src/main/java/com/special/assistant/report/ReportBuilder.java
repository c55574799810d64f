/*
 * Wraps a record in a fluent builder whose setters each put one byte and return this, so calls can
 * be chained before send. The constructor first writes 0 into all three fields, so any field a
 * caller leaves unset is still put as 0.
 */
package com.special.assistant.report;

import com.special.assistant.StringResolver;
import com.special.kinfoc.BaseReport;

public class ReportBuilder extends BaseReport {

    public static void report(byte action, byte value) {
        new ReportBuilder().setType(action).setSource(value).send();
    }

    public static void reportAll(byte action, byte value, byte result) {
        // Argument order matters here: value goes to the result field and result goes to the
        // source field.
        new ReportBuilder().setType(action).setResult(value).setSource(result).send();
    }

    // Values 1 to 5 map to themselves, everything else to 1.
    public static byte toCode(int a) {
        int code = 1;
        if(a == 1) {
            code = 1;
        } else if(a == 2) {
            code = 2;
        } else if(a == 3) {
            code = 3;
        } else if(a == 4) {
            code = 4;
        } else if(a == 5){
            code = 5;
        }
        return (byte) code;
    }

    public ReportBuilder() {
        super(StringResolver.resolve(""));
        this.reset();
        this.setType((byte) 0);
        this.setResult((byte) 0);
        this.setSource((byte) 0);

    }

    public ReportBuilder setType(byte type) {
        this.putByte(StringResolver.resolve(""), type);
        return this;
    }

    public ReportBuilder setResult(byte result) {
        this.putByte(StringResolver.resolve(""), result);
        return this;
    }

    public ReportBuilder setSource(byte source) {
        this.putByte(StringResolver.resolve(""), source);
        return this;
    }
}
