/*
 * Grid entry that sorts through compareByDate. The base comparison returns 0, so all entries
 * compare equal unless a subclass overrides it.
 */
package com.special.picturerecovery.model;

import android.content.Context;

/**
 * 可排序的网格条目
 */
public class ScanItem extends FileType implements Comparable {

    @Override
    public int compareTo(Object another) {
        // The other object must be a FileType, or the cast throws.
        return compareByDate((FileType) another);
    }

    public int compareByDate(FileType another) {
        return 0;
    }

    public int getIconSize(Context context) {
        return 0;
    }
}
