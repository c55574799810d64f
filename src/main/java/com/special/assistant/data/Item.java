/*
 * Immutable greeting for one level; the level is stored, but only the main and sub greetings have
 * getters.
 */
package com.special.assistant.data;

/**
 * 某一等级的一条问候语（主标题与副标题）
 */
public class Item {
    private final int level;
    private final String mainGreeting;
    private final String subGreeting;

    public Item(int level, String mainGreeting, String subGreeting) {
        this.level = level;
        this.mainGreeting = mainGreeting;
        this.subGreeting = subGreeting;
    }

    public String getMainGreeting() {
        return mainGreeting;
    }

    public String getSubGreeting() {
        return subGreeting;
    }
}
