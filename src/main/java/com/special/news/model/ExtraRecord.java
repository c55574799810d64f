package com.special.news.model;

/**
 * The two extra fields of a record.
 */
public class ExtraRecord {
    private String primary;
    private String secondary;

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }
}
