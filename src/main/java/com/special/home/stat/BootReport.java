/*
 * One-shot report: report() creates a fresh instance, fills three byte fields from its arguments
 * and sends it at once. reset writes 0 into three byte fields and does not call super.reset.
 */
package com.special.home.stat;

import com.special.home.StringDecryptor;
import com.special.kinfoc.BaseReport;

public class BootReport extends BaseReport {

    @Override
    public void reset() {
        setByte(StringDecryptor.decrypt(""), (byte)0);
        setByte(StringDecryptor.decrypt(""), (byte)0);
        setByte(StringDecryptor.decrypt(""), (byte)0);
    }



    public BootReport() {
        super(StringDecryptor.decrypt(""));
    }

    /**
     * Each call builds its own report object, so separate calls share no state.
     */
    public static void report(byte eventCode, byte logicCode, byte method){
        BootReport bootReport = new BootReport();
        bootReport.setByte(StringDecryptor.decrypt(""), eventCode);
        bootReport.setByte(StringDecryptor.decrypt(""), logicCode);
        bootReport.setByte(StringDecryptor.decrypt(""), method);
        bootReport.send();
    }

}
