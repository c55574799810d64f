package com.special.kinfoc;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上报的一行数据。没有统计服务器，send 把表名和各字段写成一行日志
 */
public class BaseReport {
    private static final String TAG = "kinfoc";
    private final String table;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public BaseReport(String table) {
        this.table = table;
        reset();
    }

    public void reset() {
        fields.clear();
    }

    public void prepare() {
        reset();
    }

    public void setByte(String key, byte value) {
        fields.put(key, value);
    }

    public void setInt(String key, int value) {
        fields.put(key, value);
    }

    public void send() {
        StringBuilder row = new StringBuilder(table);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            row.append(' ').append(field.getKey()).append('=').append(field.getValue());
        }
        Log.i(TAG, row.toString());
    }
}
