/*
 * Page report with fields under TYPE_KEY, CODE_KEY and RESULT_KEY. Each static method creates a
 * new instance, writes its argument into one field and 0 into the other two, then sends it.
 */
package com.special.home.stat;

import com.special.home.StringDecryptor;
import com.special.kinfoc.BaseReport;

public class PageReport extends BaseReport {

    private static final String TYPE_KEY = StringDecryptor.decrypt("");

    private static final String CODE_KEY = StringDecryptor.decrypt("");
    private static final String RESULT_KEY = StringDecryptor.decrypt("");


    public PageReport() {
        super(StringDecryptor.decrypt(""));
    }

    @Override
    public void reset() {
        super.reset();
    }

    public static void reportWithType(byte type) {
        PageReport pageReport = new PageReport();
        pageReport.setByte(TYPE_KEY, (byte) 0);
        pageReport.setByte(RESULT_KEY, (byte) 0);
        pageReport.setByte(CODE_KEY, type);
        pageReport.send();
    }


    /**
     * The argument goes under TYPE_KEY as an int, while reportWithType stores its byte under
     * CODE_KEY and reportWithCode stores its int under RESULT_KEY.
     */
    public static void reportWithResult(int result) {
        PageReport pageReport = new PageReport();
        pageReport.setInt(TYPE_KEY, result);
        pageReport.setByte(RESULT_KEY, (byte) 0);
        pageReport.setByte(CODE_KEY, (byte) 0);
        pageReport.send();
    }

    public static void reportWithCode(int code) {
        PageReport pageReport = new PageReport();
        pageReport.setByte(TYPE_KEY, (byte) 0);
        pageReport.setInt(RESULT_KEY, code);
        pageReport.setByte(CODE_KEY, (byte) 0);
        pageReport.send();
    }

}
