/*
 * Holds one row of the Mine tab: a key, an icon, a background and a flag for hiding the bottom
 * line. MineItemDecoration compares the type of neighbouring rows to place group gaps. Every field
 * starts as null, 0 or false until it is set, so an unset type counts as a menu row.
 */
package com.special.home.card;

import android.graphics.drawable.Drawable;

/**
 * “我的” tab 的一行：type 0 为菜单行，1 为底部行
 */
public class MineMenuItem {
    private String key;
    private Drawable icon;
    private int type;
    private Drawable background;
    private boolean bottomLineHidden;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public boolean isBottomLineHidden() {
        return bottomLineHidden;
    }

    public void setBottomLineHidden(boolean bottomLineHidden) {
        this.bottomLineHidden = bottomLineHidden;
    }
}
