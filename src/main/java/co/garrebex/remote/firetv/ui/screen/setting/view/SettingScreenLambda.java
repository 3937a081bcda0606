/*
 * Adapts a two-argument callback to the setting screen's item-click handler by casting the first
 * argument to Integer and the second to SettingItemsModel; a mismatched argument throws
 * ClassCastException.
 */
package co.garrebex.remote.firetv.ui.screen.setting.view;

import callback.BinaryLambda;

import co.garrebex.remote.firetv.ui.screen.setting.data.SettingItemsModel;

public final class SettingScreenLambda implements BinaryLambda {
    @Override
    public final Object invoke(Object p1, Object p2) {
        return SettingScreenKt$SettingScreen$2.onItemClick((Integer) p1, (SettingItemsModel) p2);
    }
}
