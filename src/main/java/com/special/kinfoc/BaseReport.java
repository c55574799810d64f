/*
 * Collects one statistics row as named fields in insertion order and writes it to the log when
 * sent. Every setter alias, whatever its name, puts into the same map. reset clears the map, and
 * send formats the table name, KinfocReporter's common header and each field.
 */
package com.special.kinfoc;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统计上报的一行数据；没有统计服务器，send() 把这一行写到日志
 */
public class BaseReport {
    private static final String logTag = "kinfoc";

    private final String table;
    /**
     * LinkedHashMap keeps first-insertion order; putting an existing key again replaces its value
     * without moving it.
     */
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public BaseReport(String table) {
        this.table = table;
        // report() runs during construction, before a subclass's own field initializers, so an
        // override that reads subclass fields sees their default values.
        report();
    }

    /** 子类在此填默认字段 */
    public void report() {
    }

    /**
     * prepare only clears the fields. This class never calls init, so a subclass that needs it
     * must call it itself.
     */
    public void prepare() {
        reset();
    }

    /** 清空本行，子类在此设默认值 */
    public void reset() {
        fields.clear();
    }

    /** reset() 之后的初始化钩子 */
    public void init() {
    }

    public void setByte(String key, byte value) {
        fields.put(key, value);
    }

    public void putByte(String key, byte value) {
        setByte(key, value);
    }

    public void setInt(String key, int value) {
        fields.put(key, value);
    }

    public void putInt(String key, int value) {
        setInt(key, value);
    }

    public void setLong(String key, long value) {
        fields.put(key, value);
    }

    public void putString(String key, String value) {
        fields.put(key, value);
    }

    public void writeByte(String key, byte value) {
        setByte(key, value);
    }

    public void writeShort(String key, short value) {
        fields.put(key, value);
    }

    public void writeString(String key, String value) {
        putString(key, value);
    }

    public void flush() {
        send();
    }

    public void send() {
        // For example, table t with fields a=1 and b=x logs "t: [channel=…] a=1 b=x". The fields
        // are not cleared afterwards, so a second send repeats the same row.
        StringBuilder row = new StringBuilder(table).append(':').append(KinfocReporter.header());
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            row.append(' ').append(field.getKey()).append('=').append(field.getValue());
        }
        Log.i(logTag, row.toString());
    }
}
