/*
 * Reruns SettingsAutostartBluetooth with fourteen captured values when Compose recomposes the
 * scope of that call. The UI state is a final field, so the rerun receives the same state object
 * as the original call; a newer state needs a new instance of this lambda. The view model is
 * passed alongside it as a separate argument.
 */
package app.autostart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dialogs5.ConfirmationDialogViewModel;
import app.util.DispatchHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsPageLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final ConfirmationDialogViewModel confirmationDialog;
    public final Function0 onBack;
    public final Function0 onOpenSettings;
    public final Function0 action;
    public final Function1 onShowDialog;
    public final Function2 checkPermission;
    public final Function1 onCheckedChange;
    public final Function1 onSelectDevice;
    public final Function1 onRemoveDevice;
    public final DispatchHandler dispatchHandler;
    public final Function1 onNavigate;
    public final AutoStartViewModel.SettingsUiState uiState;
    public final AutoStartViewModel viewModel;
    public final int changed;
    /**
     * Second flags word, for parameters that do not fit in the first; it is refreshed without the
     * force bit.
     */
    public final int changed1;

    /**
     * The parameters are positional and mostly raw function types, so two callbacks of the same
     * arity can be swapped without a compile error.
     */
    public SettingsPageLambda(Modifier.Companion companion, ConfirmationDialogViewModel confirmationDialogViewModel, Function0 function0, Function0 function02, Function0 action, Function1 function1, Function2 function2, Function1 function12, Function1 function13, Function1 function14, DispatchHandler dispatchHandler, Function1 function15, AutoStartViewModel.SettingsUiState settingsUiState, AutoStartViewModel autoStartViewModel, int i, int i2) {
        this.modifier = companion;
        this.confirmationDialog = confirmationDialogViewModel;
        this.onBack = function0;
        this.onOpenSettings = function02;
        this.action = action;
        this.onShowDialog = function1;
        this.checkPermission = function2;
        this.onCheckedChange = function12;
        this.onSelectDevice = function13;
        this.onRemoveDevice = function14;
        this.dispatchHandler = dispatchHandler;
        this.onNavigate = function15;
        this.uiState = settingsUiState;
        this.viewModel = autoStartViewModel;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The force bit is set only in the first flags word.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        Function0 action = this.action;
        DispatchHandler dispatchHandler = this.dispatchHandler;
        AutoStartViewModel.SettingsUiState uiState = this.uiState;
        AutoStartViewModel viewModel = this.viewModel;
        // Unlike the movement form, no defaults argument follows the two flag words here.
        SettingsAutoStartBluetoothKt.SettingsAutostartBluetooth(modifier, confirmationDialog, onBack, onOpenSettings, action, onShowDialog, checkPermission, onCheckedChange, onSelectDevice, onRemoveDevice, dispatchHandler, onNavigate, uiState, viewModel, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
