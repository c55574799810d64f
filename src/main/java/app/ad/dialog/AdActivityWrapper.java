package app.ad.dialog;

import android.app.Activity;

/**
 * 全屏展示一条插屏/视频广告的页面
 */
public class AdActivityWrapper extends Activity {
}
