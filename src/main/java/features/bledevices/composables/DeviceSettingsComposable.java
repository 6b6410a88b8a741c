/*
 * Re-invokes DeviceSettingsScreenKt.DeviceSettingsScreen with the captured modifier, the four view
 * models, the reportOnStart flag and the onBack callback when called with a Composer. The fields
 * hold references, so the re-run screen works on the same view model instances as before. The
 * final 0 passed as the defaults mask means every parameter is supplied explicitly.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ble.warnings.BleDeviceInfoViewModel;
import app.ble.warnings.DeviceSettingsViewModel;
import app.bottomsheet2.DeviceSettingsReportViewModel;
import app.dialogs5.ConfirmationDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeviceSettingsComposable implements Function2 {

    public final Modifier.Companion modifier;
    public final DeviceSettingsViewModel viewModel;
    public final BleDeviceInfoViewModel bleDeviceInfoViewModel;
    public final DeviceSettingsReportViewModel reportViewModel;
    public final ConfirmationDialogViewModel dialogViewModel;
    public final boolean reportOnStart;
    public final Function0 onBack;
    public final int changed;

    public DeviceSettingsComposable(Modifier.Companion modifier, DeviceSettingsViewModel deviceSettingsViewModel, BleDeviceInfoViewModel bleDeviceInfoViewModel, DeviceSettingsReportViewModel deviceSettingsReportViewModel, ConfirmationDialogViewModel confirmationDialogViewModel, boolean reportOnStart, Function0 onBack, int changed) {
        this.modifier = modifier;
        this.viewModel = deviceSettingsViewModel;
        this.bleDeviceInfoViewModel = bleDeviceInfoViewModel;
        this.reportViewModel = deviceSettingsReportViewModel;
        this.dialogViewModel = confirmationDialogViewModel;
        this.reportOnStart = reportOnStart;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Change bits come from the captured value with the lowest bit set; the Int argument is
        // unboxed and discarded.
        DeviceSettingsScreenKt.DeviceSettingsScreen(this.modifier, this.viewModel, this.bleDeviceInfoViewModel, this.reportViewModel, this.dialogViewModel, this.reportOnStart, this.onBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
