package app.ad.dialog;

import com.cmcm.ad.ui.view.O00000Oo.O00000Oo_2;

/**
 * 广告视图的按钮文案等选项提供者
 */
public abstract class ButtonTextProvider implements O00000Oo_2 {
}
