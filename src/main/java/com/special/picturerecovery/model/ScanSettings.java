/*
 * Settings list item of view type 6 spanning four columns. The first construction ever raises the
 * scan depth from 2 to 5 and clears a persisted flag, so later instances keep the default of 2.
 */
package com.special.picturerecovery.model;

import com.special.common.config.AppSettings;
import com.special.picturerecovery.StringDecryptor;

public class ScanSettings extends FileType {

    public int scanDepth = 2;
    public int pageSize = 2;

    private static boolean firstRun;

    public ScanSettings() {
        super();
        this.viewType = 6;
        this.spanSize = 4;
        // 仅首次运行时使用较大的值
        firstRun = AppSettings.getInstance().getBoolean(StringDecryptor.decrypt(""), true);
        if (firstRun) {
            scanDepth = 5;
            // Clearing the flag right away means only one construction sees it as true, across
            // restarts while settings persist.
            AppSettings.getInstance().putBoolean(StringDecryptor.decrypt(""), false);
        }
    }
}
