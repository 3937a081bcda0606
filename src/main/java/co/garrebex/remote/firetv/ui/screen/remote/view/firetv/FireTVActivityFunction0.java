/*
 * Wraps one of two zero-argument actions around a shared activity-result holder. The kind set at
 * construction picks which static helper invoke() forwards to.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import result.ActivityResultHolder;

import functions.Function0;

public final class FireTVActivityFunction0 implements Function0 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final ActivityResultHolder resultHolder;

    public FireTVActivityFunction0(ActivityResultHolder activityResultHolder, int i) {
        this.kind = i;
        this.resultHolder = activityResultHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InputTextBottomSheetKt$InputTextBottomSheet$2$2.requestAudioPermission(this.resultHolder);
            default:
                // Every kind other than 0 takes this branch, so 1, 2 or a negative value all
                // launch the permission request.
                return InputTextBottomSheetKt.launchPermissionRequest(this.resultHolder);
        }
    }
}
