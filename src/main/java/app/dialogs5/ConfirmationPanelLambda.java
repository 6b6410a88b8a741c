/*
 * Replays showAutostartBluetoothDialog with a captured Modifier.Companion, Bluetooth dialog view
 * model, auto-start view model and confirm action whenever it is invoked with a Composer. It
 * returns Unit and ignores the second argument.
 */
package app.dialogs5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.autostart.AutoStartViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmationPanelLambda implements Function2 {

    public final Modifier.Companion modifier;
    public final BluetoothDialogViewModel state;
    public final AutoStartViewModel uiState;
    public final Function0 onConfirm;
    public final int changedFlags;

    public ConfirmationPanelLambda(Modifier.Companion modifier, BluetoothDialogViewModel bluetoothDialogViewModel, AutoStartViewModel autoStartViewModel, Function0 onConfirm, int changedFlags) {
        this.modifier = modifier;
        this.state = bluetoothDialogViewModel;
        this.uiState = autoStartViewModel;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Adds bit 0 to the captured flags and passes the result through updateChangedFlags;
        // captured flags 2 become 3 first.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AutoStartViewModel autoStartViewModel = this.uiState;
        Function0 function0 = this.onConfirm;
        // The final argument is a fixed 0 on every replay.
        SettingsAutostartBluetoothDialogKt.showAutostartBluetoothDialog(this.modifier, this.state, autoStartViewModel, function0, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
