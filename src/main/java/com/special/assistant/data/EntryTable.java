/*
 * Holds parsed assistant data: greeting items grouped by integer type, and a flat list of card
 * records kept in the order they were added.
 */
package com.special.assistant.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析后的助手配置：按等级分组的问候语与卡片记录
 */
public class EntryTable {
    private final Map<Integer, List<Item>> itemsByType = new HashMap<>();
    private final List<CardInfo> cardInfos = new ArrayList<>();

    /**
     * Returns the live map, so changes made by callers affect this table.
     */
    public Map<Integer, List<Item>> getItemsByType() {
        return itemsByType;
    }

    public List<Item> getItems(int type) {
        // Returns null for a type that has no list.
        return itemsByType.get(type);
    }

    public List<CardInfo> getCardInfos() {
        return cardInfos;
    }

    public void addRecord(int id, String name, String value) {
        // Stores a null subtitle, unlike addExtendedRecord.
        cardInfos.add(new CardInfo(id, name, null, value));
    }

    public void addExtendedRecord(int code, String title, String subtitle, String value) {
        cardInfos.add(new CardInfo(code, title, subtitle, value));
    }
}
