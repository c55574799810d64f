/*
 * Immutable holder for one card, with its id, title, optional subtitle and value all set once in
 * the constructor.
 */
package com.special.assistant.data;

/**
 * 一条卡片记录
 */
public class CardInfo {
    private final int id;
    private final String title;
    private final String subtitle;
    private final String value;

    public CardInfo(int id, String title, String subtitle, String value) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }
}
