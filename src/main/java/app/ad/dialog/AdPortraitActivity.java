package app.ad.dialog;

/**
 * 竖屏的广告展示页（方向由清单指定）
 */
public class AdPortraitActivity extends AdActivityWrapper {
}
