/*
 * Summary report whose constructor calls prepare() and then writes 0 into the status field, so
 * every new instance starts with a status. report() then overwrites status, fills count and
 * result, and sends it.
 */
package com.special.home.stat;

import com.special.home.StringDecryptor;
import com.special.kinfoc.BaseReport;

public class SummaryReport extends BaseReport {

    public SummaryReport() {
        super(StringDecryptor.decrypt(""));
        this.prepare();
        setStatus((byte)0);
    }
    public SummaryReport setStatus( byte status) {
        this.setByte(StringDecryptor.decrypt(""), status);
        return this;
    }
     public SummaryReport setCount( byte count){
         this.setByte(StringDecryptor.decrypt(""), count);
         return this;
     }
     public  SummaryReport setResult( byte result){
         this.setByte(StringDecryptor.decrypt(""), result);
        return this;
     }

    public  static void report(byte status, byte count, byte result){
        // setStatus replaces the 0 written in the constructor; for example, report(2, 5, 1) sends
        // status 2, count 5 and result 1.
        new SummaryReport().setStatus(status).setCount(count).setResult(result).send();
    }

}
