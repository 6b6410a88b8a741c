/*
 * Reruns SettingsAutoStartOnMovement with the twelve captured arguments when Compose recomposes
 * the scope of that call. It has no logic of its own. It passes on the modifier, the dialog view
 * model, the dispatch handler, the UI state, and the callbacks for dialogs, toggles, permission
 * checks, device selection and removal, sensitivity and navigation, in the order they were
 * captured.
 */
package app.autostart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

import app.dialogs5.ConfirmationDialogViewModel;
import app.util.DispatchHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsFormLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final ConfirmationDialogViewModel confirmationDialog;
    public final DispatchHandler dispatchHandler;
    public final AutoStartViewModel.AutoStartUiState uiState;
    public final Function1 onShowDialog;
    public final Function1 onCheckedChange;
    public final Function0 action;
    public final Function2 checkPermission;
    public final Function1 onSelectDevice;
    public final Function1 onRemoveDevice;
    public final Function1 onSensitivityChange;
    public final Function1 onNavigate;
    /**
     * A second flags word is kept because the target has more parameters than one flags int can
     * describe.
     */
    public final int changed;
    public final int changed1;

    /**
     * Positional constructor: the numbered function parameters map to fields in order, so callers
     * must pass the callbacks in the same sequence as the fields.
     */
    public SettingsFormLambda(Modifier.Companion companion, ConfirmationDialogViewModel confirmationDialogViewModel, DispatchHandler dispatchHandler, AutoStartViewModel.AutoStartUiState autoStartUiState, Function1 function1, Function1 function12, Function0 action,
            Function2 function2, Function1 function13, Function1 function14, Function1 function15, Function1 function16, int i, int i2) {
        this.modifier = companion;
        this.confirmationDialog = confirmationDialogViewModel;
        this.dispatchHandler = dispatchHandler;
        this.uiState = autoStartUiState;
        this.onShowDialog = function1;
        this.onCheckedChange = function12;
        this.action = action;
        this.checkPermission = function2;
        this.onSelectDevice = function13;
        this.onRemoveDevice = function14;
        this.onSensitivityChange = function15;
        this.onNavigate = function16;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first word gets the force bit; the second goes through updateChangedFlags
        // without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        DispatchHandler dispatchHandler = this.dispatchHandler;
        Function0 action = this.action;
        Function1 onSensitivityChange = this.onSensitivityChange;
        Function1 onNavigate = this.onNavigate;
        // The argument order must match the target exactly, because the raw Function1 fields would
        // accept a swapped callback without a compile error.
        SettingsAutoStartOnMovementKt.SettingsAutoStartOnMovement(modifier, confirmationDialog, dispatchHandler, uiState, onShowDialog, onCheckedChange, action, checkPermission, onSelectDevice, onRemoveDevice, onSensitivityChange, onNavigate, composer, updateChangedFlags, updateChangedFlags1, 0);
        return Unit.INSTANCE;
    }
}
