/*
 * Middle composable layer of the device screen. It composes a settings-report bottom sheet whose
 * content is DevicePairingContent, then a confirmation dialog. Both get view models from the
 * activity's lazy holders. The report view model and the dialog view model are the same instances
 * DevicePairingContent later passes to the settings screen, because all of them read the same
 * lazies.
 */
package nl.talririx.features.bledevices.views.activities;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.bottomsheet2.DeviceSettingsReportBottomSheetKt;
import app.bottomsheet2.DeviceSettingsReportViewModel;

import app.dialogs5.ConfirmationDialogKt;
import app.dialogs5.ConfirmationDialogViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class DeviceActivityContent implements Function2 {
    public final DeviceActivity activity;
    public final boolean isPairing;

    public DeviceActivityContent(DeviceActivity deviceActivity, boolean isPairing) {
        this.activity = deviceActivity;
        this.isPairing = isPairing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxes the change mask from the generic call and returns Unit, as Compose expects.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the change mask's low two bits equal 2 and the composer is skipping, recomposition
        // is skipped.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2066894847, changed, -1, "nl.talririx.features.bledevices.views.activities.DeviceActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (DeviceActivity.kt:41)");
            }
            // Lazy.getValue resolves the holder on first access and returns the same object
            // afterwards, so repeated recompositions share one view model.
            DeviceSettingsReportViewModel deviceSettingsReportViewModel = (DeviceSettingsReportViewModel) this.activity.connectionViewModelLazy.getValue();
            DeviceActivity deviceActivity = this.activity;
            // The sheet's content lambda is remembered under the key that DevicePairingContent
            // uses for tracing, so recomposition reuses the lambda instead of allocating a new
            // one.
            DeviceSettingsReportBottomSheetKt.DeviceSettingsReportBottomSheet(null, deviceSettingsReportViewModel, (Function2) ComposableLambdaKt.rememberComposableLambda(1220985113, true, new DevicePairingContent(deviceActivity, this.isPairing), composer, 54), composer, 384, 1);
            // Reads deviceViewModelLazy, the same holder DevicePairingContent uses, so the dialog
            // and the settings screen act on one ConfirmationDialogViewModel.
            ConfirmationDialogKt.ConfirmationDialog(Modifier.Companion, (ConfirmationDialogViewModel) this.activity.deviceViewModelLazy.getValue(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Taken only when nothing changed and the composer permits skipping.
            composer.skipToGroupEnd();
        }
    }
}
