/*
 * Header list item, of view type 1 spanning four columns, that holds up to five FileRecords picked
 * from a scan list. It also holds a page number that selects a title, and two rings of five
 * strings that are stepped through by nextLabel and nextHint.
 */
package com.special.picturerecovery.model;

import com.special.picturerecovery.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class ScanResultHolder extends FileType {

    public List<FileRecord> items;

    public int selectedIndex;

    public int page = 0;

    private int hintIndex = 0;

    private String[] hints = new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
    private String[] labels = new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
    private int labelIndex = 0;

    public ScanResultHolder() {
        super();
        this.viewType = 1;
        this.spanSize = 4;
        this.items = new ArrayList<>();
    }

    public String getTitle() {
        // Only pages 1 and 2 have a title; any other page, including the default 0, gives an empty
        // string.
        if (page == 1) {
            return StringDecryptor.decrypt("");
        } else if (page == 2) {
            return StringDecryptor.decrypt("");
        }
        return "";
    }

    public String nextLabel() {
        // The index is pre-incremented, so the first call returns index 1, not 0; after index 4 it
        // wraps back to 0.
        return labels[(++labelIndex) % (labels.length)];
    }

    public String nextHint() {
        // Uses the same pre-increment cycling as nextLabel, with its own counter.
        return hints[(++hintIndex) % (hints.length)];
    }

    public void loadTop(List<FileType> list) {
        // Once five items are held, later calls change nothing, so the first full list stays in
        // place. A partial or empty holder is cleared and refilled.
        if (list == null || list.isEmpty() || this.items.size() >= 5) {
            return;
        }
        items.clear();
        for (FileType type : list) {
            // Keeps the first five FileRecords in list order and skips every other item type.
            if (this.items.size() < 5 && type instanceof FileRecord) {
                this.items.add((FileRecord) type);
                if (this.items.size() >= 5) {
                    break;
                }
            }
        }
    }
}
