/*
 * Innermost composable layer of the device screen. It resolves four view models from the
 * activity's lazy holders and remembers a DeferredAction bound to the activity. It passes them,
 * with the pairing flag, to DeviceSettingsScreen. The view models read from
 * connectionViewModelLazy and deviceViewModelLazy are the same instances DeviceActivityContent
 * hands to the bottom sheet and dialog.
 */
package nl.talririx.features.bledevices.views.activities;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.bottomsheet2.DeviceSettingsReportViewModel;

import features.bledevices.composables.DeviceSettingsScreenKt;

import app.dialogs5.ConfirmationDialogViewModel;

import kotlin.Unit;

import car.maprenderer.DeferredAction;

import app.ble.warnings.BleDeviceInfoViewModel;
import app.ble.warnings.DeviceSettingsViewModel;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class DevicePairingContent implements Function2 {
    public final DeviceActivity activity;
    public final boolean isPairing;

    public DevicePairingContent(DeviceActivity deviceActivity, boolean isPairing) {
        this.activity = deviceActivity;
        this.isPairing = isPairing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Converts the boxed change mask and returns Unit to satisfy the generic signature.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // A low-two-bit value of 2 combined with a skipping composer means no input changed, so
        // the body is skipped.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1220985113, changed, -1, "nl.talririx.features.bledevices.views.activities.DeviceActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DeviceActivity.kt:42)");
            }
            // Each getValue resolves its lazy once and returns the same instance on later
            // recompositions.
            DeviceSettingsViewModel deviceSettingsViewModel = (DeviceSettingsViewModel) this.activity.pairingViewModelLazy.getValue();
            BleDeviceInfoViewModel bleDeviceInfoViewModel = (BleDeviceInfoViewModel) this.activity.scanViewModelLazy.getValue();
            DeviceSettingsReportViewModel deviceSettingsReportViewModel = (DeviceSettingsReportViewModel) this.activity.connectionViewModelLazy.getValue();
            ConfirmationDialogViewModel confirmationDialogViewModel = (ConfirmationDialogViewModel) this.activity.deviceViewModelLazy.getValue();
            // The replace group scopes the remembered slot below, so the slot is read back at the
            // same position on each recomposition.
            composer.startReplaceGroup(2138487803);
            boolean changedInstance = composer.changedInstance(this.activity);
            Object objRememberedValue = composer.rememberedValue();
            // A new DeferredAction is built only on the first composition or when the activity
            // instance differs from the last one. Otherwise the stored action is reused, so
            // DeviceSettingsScreen keeps receiving the same Function0.
            if (changedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DeferredAction(this.activity, 8);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            composer.endReplaceGroup();
            // The pairing flag passes through unchanged from the layers above, and the remembered
            // action is passed as the screen's callback.
            DeviceSettingsScreenKt.DeviceSettingsScreen(null, deviceSettingsViewModel, bleDeviceInfoViewModel, deviceSettingsReportViewModel, confirmationDialogViewModel, this.isPairing, function0, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path: the previously composed screen stays as it is.
            composer.skipToGroupEnd();
        }
    }
}
