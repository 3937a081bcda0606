/*
 * Two-argument callback that casts its arguments to Integer and Device and returns the deviceKey
 * computed from them.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

import ac.n_2;

import co.garrebex.fluttv.community.Device;

public final class DeviceSelectionCallback implements n_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return DiscoverBottomSheetKt$DiscoverBottomSheet$10.deviceKey((Integer) obj, (Device) obj2);
    }
}
