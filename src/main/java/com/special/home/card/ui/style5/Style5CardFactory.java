package com.special.home.card.ui.style5;

import com.special.home.card.ui.style3.Style3CardFactory;

/**
 * 样式 5：与样式 3 相同的单列卡片
 */
public class Style5CardFactory extends Style3CardFactory {
}
