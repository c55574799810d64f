/*
 * Report builder with two byte fields, filled through setters that return this so calls chain
 * before sending; reset only defers to BaseReport.
 */
package com.special.home.stat;

import com.special.home.StringDecryptor;
import com.special.kinfoc.BaseReport;

public class ActionReport extends BaseReport {
    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Key names for the two fields, resolved once when the class loads and shared by every
     * instance.
     */
    private static final String KEY_FIRST = StringDecryptor.decrypt("");
    private static final String KEY_SECOND = StringDecryptor.decrypt("");
    public ActionReport() {
        super(StringDecryptor.decrypt(""));
    }

    public ActionReport setFirst( byte first){
        this.setByte(KEY_FIRST, first);
        return this;
    }

    public ActionReport setSecond( byte second){
        this.setByte(KEY_SECOND, second);
        return this;
    }

}
