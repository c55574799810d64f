/*
 * Sends short byte records to one report table, written by static helpers straight into the buffer
 * before flush. The first byte written marks the shape: 2 for sendTriple and 1 for sendPair.
 */
package app.report;

import app.strings.StringDecoder;

import com.special.kinfoc.BaseReport;

public class MultiEventReporter extends BaseReport {
    public MultiEventReporter() {
        super(StringDecoder.decrypt(""));
    }

    @Override
    public void report() {
        // report() writes zero into four fields.
        writeByte(StringDecoder.decrypt(""), (byte) 0);
        writeByte(StringDecoder.decrypt(""), (byte) 0);
        writeByte(StringDecoder.decrypt(""), (byte) 0);
        writeByte(StringDecoder.decrypt(""), (byte) 0);
    }

    public static void sendTriple(byte a, byte b, byte c) {
        MultiEventReporter reporter = new MultiEventReporter();
        // Argument order differs from field order: b is written second and a third.
        reporter.writeByte(StringDecoder.decrypt(""), (byte) 2);
        reporter.writeByte(StringDecoder.decrypt(""), b);
        reporter.writeByte(StringDecoder.decrypt(""), a);
        reporter.writeByte(StringDecoder.decrypt(""), c);
        reporter.flush();
    }

    public static void sendPair(byte userId, byte taskId) {
        MultiEventReporter reporter = new MultiEventReporter();
        // The pair shape writes only three bytes, the marker 1 and then userId and taskId.
        reporter.writeByte(StringDecoder.decrypt(""), (byte) 1);
        reporter.writeByte(StringDecoder.decrypt(""), userId);
        reporter.writeByte(StringDecoder.decrypt(""), taskId);
        reporter.flush();
    }
}
