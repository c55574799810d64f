/*
 * Sends a one-value report whose second byte is fixed. sendSingle writes the caller's value, then
 * 1, then flushes, while report() writes zeros into two fields.
 */
package app.report;

import app.strings.StringDecoder;

import com.special.kinfoc.BaseReport;

public class SimpleEventReporter extends BaseReport {
    public SimpleEventReporter() {
        super(StringDecoder.decrypt(""));
    }

    @Override
    public void report() {
        writeByte(StringDecoder.decrypt(""), (byte) 0);
        writeByte(StringDecoder.decrypt(""), (byte) 0);
    }

    public static void sendSingle(byte value) {
        SimpleEventReporter reporter = new SimpleEventReporter();
        reporter.writeByte(StringDecoder.decrypt(""), value);
        reporter.writeByte(StringDecoder.decrypt(""), (byte) 1);
        reporter.flush();
    }
}
