package com.special.kinfoc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一张统计表的一行：按字段名填值，send/flush 时交给 KinfocReporter
 */
public class BaseReport {
    private final String table;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public BaseReport(String table) {
        this.table = table;
        report();
    }

    /** 子类在此填默认字段 */
    public void report() {
    }

    public void reset() {
        fields.clear();
        report();
    }

    public void prepare() {
        reset();
    }

    public void putByte(String key, byte value) {
        fields.put(key, value);
    }

    public void putShort(String key, short value) {
        fields.put(key, value);
    }

    public void putInt(String key, int value) {
        fields.put(key, value);
    }

    public void putLong(String key, long value) {
        fields.put(key, value);
    }

    public void putString(String key, String value) {
        fields.put(key, value == null ? "" : value);
    }

    public void setByte(String key, byte value) {
        putByte(key, value);
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    public void setLong(String key, long value) {
        putLong(key, value);
    }

    public void writeByte(String key, byte value) {
        putByte(key, value);
    }

    public void writeShort(String key, short value) {
        putShort(key, value);
    }

    public void writeString(String key, String value) {
        putString(key, value);
    }

    public void send() {
        StringBuilder row = new StringBuilder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (row.length() > 0) {
                row.append('&');
            }
            row.append(e.getKey()).append('=').append(e.getValue());
        }
        KinfocReporter.reportData(table, row.toString(), false);
    }

    public void flush() {
        send();
    }
}
