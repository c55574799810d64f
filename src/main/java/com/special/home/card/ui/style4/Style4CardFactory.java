package com.special.home.card.ui.style4;

import com.special.home.card.ui.style3.Style3CardFactory;

/**
 * 样式 4：与样式 3 相同的单列卡片
 */
public class Style4CardFactory extends Style3CardFactory {
}
