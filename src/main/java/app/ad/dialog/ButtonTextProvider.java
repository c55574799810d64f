package app.ad.dialog;

import com.cmcm.ad.ui.view.AdViewOptionProvider;

/**
 * 广告视图的按钮文案等选项提供者
 */
public abstract class ButtonTextProvider implements AdViewOptionProvider {
}
