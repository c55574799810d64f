/*
 * Click report with up to three byte fields. reportOne, reportTwo and reportThree each create a
 * new instance, fill the first one, two or three fields from their arguments, and send it. reset
 * writes 0 into three fields without calling super.reset.
 */
package com.special.home.stat;

import com.special.home.StringDecryptor;
import com.special.kinfoc.BaseReport;

public class ClickReport extends BaseReport {

    @Override
    public void reset() {
        setByte(StringDecryptor.decrypt(""), (byte)0);
        setByte(StringDecryptor.decrypt(""), (byte)0);
        setByte(StringDecryptor.decrypt(""), (byte)0);
    }



    public ClickReport() {
        super(StringDecryptor.decrypt(""));
    }

    public static void reportOne(byte oneCode){
        ClickReport clickReport = new ClickReport();
        clickReport.setByte(StringDecryptor.decrypt(""), oneCode);
        clickReport.send();
    }

    /**
     * For example, reportTwo((byte) 1, (byte) 2) writes 1 and 2 into the first two fields and sets
     * nothing for the third before sending.
     */
    public static void reportTwo(byte oneCode, byte twoCode){
        ClickReport clickReport = new ClickReport();
        clickReport.setByte(StringDecryptor.decrypt(""), oneCode);
        clickReport.setByte(StringDecryptor.decrypt(""), twoCode);
        clickReport.send();
    }

    public static void reportThree(byte oneCode, byte twoCode, byte threeCode){
        ClickReport clickReport = new ClickReport();
        clickReport.setByte(StringDecryptor.decrypt(""), oneCode);
        clickReport.setByte(StringDecryptor.decrypt(""), twoCode);
        clickReport.setByte(StringDecryptor.decrypt(""), threeCode);
        clickReport.send();
    }
}
