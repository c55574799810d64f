/*
 * Base for home cards: plain fields for title, description, icon, button text, red dot, exposure,
 * shown state and type, plus paired methods. In each pair the caller-facing method forwards to a
 * subclass hook: refresh runs refreshDescription, onClick runs onItemClick, onShow runs
 * onCardShown, and getPriority returns getCardType. Subclasses override the hooks while the list
 * keeps calling the outer methods. Setter aliases write the same field: setDesc and setSubtitle
 * both set description, and setReported and setExposed both set exposed.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.view.View;

/**
 * 首页卡片。两套命名（subtitle/onClick/getPriority 与 desc/onItemClick/getCardType）指同一件事，
 * MainFragment 和列表只调用前一套。
 */
public abstract class CardItem {
    private String title;
    private String description;
    private int icon;
    private String buttonText;
    private boolean redDot;
    private boolean exposed;
    private boolean shown;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setSubtitle(String subtitle) {
        this.description = subtitle;
    }

    public void setDesc(String desc) {
        setSubtitle(desc);
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public boolean hasRedDot() {
        return redDot;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public void setReported(boolean reported) {
        setExposed(reported);
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * Type 2 makes the list use the shortcut row, and MainListAdapter sets 10 to mark a closed
     * card.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaults to true; ClassicCardFactory.arrange drops any card that returns false here.
     */
    public boolean isAvailable() {
        return true;
    }

    public void refresh() {
        refreshDescription();
    }

    public void refreshDescription() {
    }

    public void onClick(Activity activity, View view) {
        onItemClick(activity, view);
    }

    public void onItemClick(Activity activity, View clicked) {
    }

    public void onShow() {
        onCardShown();
    }

    public void onCardShown() {
    }

    /**
     * Cards that keep the default getCardType of 0 all tie at priority 0, so the stable sort in
     * arrange keeps them in creation order.
     */
    public int getPriority() {
        return getCardType();
    }

    public int getCardType() {
        return 0;
    }
}
