/*
 * Builds and sends one report record, where each setter writes one named field into the BaseReport
 * buffer and returns this so calls chain. The constructor fills every field with a default, so the
 * static helpers set only the fields they take and send the rest as defaults when flush runs.
 */
package app.report;

import app.strings.StringDecoder;

import com.special.kinfoc.BaseReport;

public class EventBuilder extends BaseReport {
    public EventBuilder() {
        super(StringDecoder.decrypt(""));
        // start from cleared fields, then fill in the defaults
        reset();
        setCategory((byte) 0);
        setSource((byte) 0);
        setResult((byte) 0);
        setLevel((byte) 0);
        // The action field defaults to 3 while the other numeric fields default to 0, and since no
        // helper calls setAction, every helper record carries 3.
        setAction((byte) 3);
        setCode((short) 0);
        setFlag((byte) 0);
        setName(StringDecoder.decrypt(""));
        setValue(StringDecoder.decrypt(""));
    }

    public EventBuilder setAction(byte value) {
        writeByte(StringDecoder.decrypt(""), value);
        return this;
    }

    public EventBuilder setCategory(byte value) {
        writeByte(StringDecoder.decrypt(""), value);
        return this;
    }

    public EventBuilder setSource(byte value) {
        writeByte(StringDecoder.decrypt(""), value);
        return this;
    }

    public EventBuilder setResult(byte value) {
        writeByte(StringDecoder.decrypt(""), value);
        return this;
    }

    public EventBuilder setLevel(byte value) {
        writeByte(StringDecoder.decrypt(""), value);
        return this;
    }

    /**
     * The code field is the only one written as a short.
     */
    public EventBuilder setCode(short value) {
        writeShort(StringDecoder.decrypt(""), value);
        return this;
    }

    public EventBuilder setName(String value) {
        writeString(StringDecoder.decrypt(""), value);
        return this;
    }

    public EventBuilder setValue(String value) {
        writeString(StringDecoder.decrypt(""), value);
        return this;
    }

    public EventBuilder setFlag(byte value) {
        writeByte(StringDecoder.decrypt(""), value);
        return this;
    }

    /**
     * For example, sendFive(1, 2, 0, 0, 0) sends category 1, source 2, result 0, level 0, flag 0,
     * action 3, code 0 and the default strings.
     */
    public static void sendFive(byte category, byte source, byte result, byte level, byte flag) {
        new EventBuilder()
                .setCategory(category)
                .setSource(source)
                .setResult(result)
                .setLevel(level)
                .setFlag(flag)
                .flush();
    }

    /**
     * The action parameter goes into the source field, not setAction, so the action field stays at
     * 3.
     */
    public static void sendPair(byte type, byte action) {
        new EventBuilder()
                .setCategory(type)
                .setSource(action)
                .flush();
    }

    /**
     * The slot parameter goes into level, while result and flag stay at 0.
     */
    public static void sendTriple(byte scene, byte action, byte slot) {
        new EventBuilder()
                .setCategory(scene)
                .setSource(action)
                .setLevel(slot)
                .flush();
    }

    public static void sendSingle(byte value) {
        new EventBuilder().setCategory(value).flush();
    }

    /**
     * Only the two string fields change here, and every numeric field keeps its default.
     */
    public static void sendText(String name, String value) {
        new EventBuilder().setName(name).setValue(value).flush();
    }
}
