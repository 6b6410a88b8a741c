/*
 * Decides what a toggle of an auto-start setting does. When the enabled state is false, it only
 * runs the fallback action. When the feature is not available, it shows the confirmation dialog.
 * When the setting is already on, it sends false. Otherwise it sends the checked value only if the
 * permission check returns true for the current activity and dialog.
 */
package app.autostart;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

import app.dialogs5.ConfirmationDialogViewModel;
import app.ui2.ContextUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AutoStartToggleHandler implements Function1 {
    public final Context context;
    public final AutoStartViewModel.SettingsUiState uiState;
    public final Function1 onShowDialog;
    public final ConfirmationDialogViewModel confirmationDialog;
    public final Function1 onCheckedChange;
    public final Function2 checkPermission;
    public final Function0 action;
    public final State enabledState;

    public AutoStartToggleHandler(Context context, AutoStartViewModel.SettingsUiState settingsUiState, Function1 onShowDialog, ConfirmationDialogViewModel confirmationDialogViewModel, Function1 onCheckedChange, Function2 checkPermission, Function0 action, State enabledState) {
        this.context = context;
        this.uiState = settingsUiState;
        this.onShowDialog = onShowDialog;
        this.confirmationDialog = confirmationDialogViewModel;
        this.onCheckedChange = onCheckedChange;
        this.checkPermission = checkPermission;
        this.action = action;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean checked = (Boolean) obj;
        // Read at call time from the State, so the decision uses the latest value rather than the
        // one present at construction.
        if ((Boolean) enabledState.getValue()) {
            // The activity is looked up on every enabled call, even in branches that do not use
            // it.
            Activity activity = ContextUtilsKt.findActivity(context);
            AutoStartViewModel.SettingsUiState uiState = this.uiState;
            boolean available = uiState.available;
            ConfirmationDialogViewModel confirmationDialog = this.confirmationDialog;
            if (!available) {
                onShowDialog.invoke(confirmationDialog);
            } else {
                boolean enabled = uiState.enabled;
                Function1 onCheckedChange = this.onCheckedChange;
                if (enabled) {
                    // Already enabled: the incoming checked value is ignored and false is sent.
                    onCheckedChange.invoke(Boolean.FALSE);
                } else if ((Boolean) checkPermission.invoke(activity, confirmationDialog)) {
                    onCheckedChange.invoke(checked);
                }
            }
        } else {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
