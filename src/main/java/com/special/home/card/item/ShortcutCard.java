package com.special.home.card.item;

/**
 * 列表末尾的快捷入口卡片（type 2），两个按钮由列表交给 CardClickListener 的主/次操作
 */
public class ShortcutCard extends CardItem {
}
