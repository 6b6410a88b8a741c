/*
 * Calls EditDevicesContentKt.EditDevicesContent again with the captured modifier, BLE device view
 * model, confirmation dialog view model, action callback and click callback, taking the Composer
 * from its first argument.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ble.warnings.BleDeviceInfoViewModel;
import app.dialogs5.ConfirmationDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceScreenContent implements Function2 {
    public final Modifier.Companion modifier;
    public final BleDeviceInfoViewModel deviceState;
    public final ConfirmationDialogViewModel viewModel;
    public final Function1 onAction;
    public final Function0 onClick;
    public final int changedFlags;

    public DeviceScreenContent(Modifier.Companion companion, BleDeviceInfoViewModel bleDeviceInfoViewModel, ConfirmationDialogViewModel confirmationDialogViewModel, Function1 function1, Function0 function0, int i) {
        this.modifier = companion;
        this.deviceState = bleDeviceInfoViewModel;
        this.viewModel = confirmationDialogViewModel;
        this.onAction = function1;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; its value is never read, but getClass
        // throws NullPointerException on null.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting the lowest bit on the stored flags before updateChangedFlags gives the mask
        // passed as the composable's last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function1 onAction = this.onAction;
        Function0 onClick = this.onClick;
        // The dialog view model is passed through unchanged, so the content works with the same
        // instance the caller captured.
        EditDevicesContentKt.EditDevicesContent(this.modifier, this.deviceState, this.viewModel, onAction, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
