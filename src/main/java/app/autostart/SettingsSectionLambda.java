/*
 * Reruns SettingsAutoStart with the captured modifier, navigation callback, dispatch handler,
 * auto-start view model and confirmation dialog view model.
 */
package app.autostart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dialogs5.ConfirmationDialogViewModel;
import app.util.DispatchHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final Function1 onNavigate;
    public final DispatchHandler dispatchHandler;
    /**
     * The view model object itself is captured rather than a snapshot of its state, so the rerun
     * passes the same live object.
     */
    public final AutoStartViewModel viewModel;
    public final ConfirmationDialogViewModel confirmationDialog;
    public final int changed;

    public SettingsSectionLambda(Modifier.Companion modifier, Function1 onNavigate, DispatchHandler dispatchHandler, AutoStartViewModel autoStartViewModel, ConfirmationDialogViewModel confirmationDialogViewModel, int changed) {
        this.modifier = modifier;
        this.onNavigate = onNavigate;
        this.dispatchHandler = dispatchHandler;
        this.viewModel = autoStartViewModel;
        this.confirmationDialog = confirmationDialogViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed flags are replayed with the force bit, so the section recomposes whether or
        // not the arguments are equal.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        DispatchHandler dispatchHandler = this.dispatchHandler;
        AutoStartViewModel viewModel = this.viewModel;
        ConfirmationDialogViewModel confirmationDialog = this.confirmationDialog;
        // Compared with the constructor, only the composer and flags are added, placed at the end;
        // the last 0 is the same on every call.
        SettingsAutoStartKt.SettingsAutoStart(modifier, onNavigate, dispatchHandler, viewModel, confirmationDialog, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
