/*
 * LinearLayout with only the attribute-set constructor, so it is usable from XML layouts; it adds
 * no behavior of its own.
 */
package app.ad.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 助手页资讯列表上方的信息设置条
 */
public class InformationSettingBar extends LinearLayout {

    public InformationSettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
