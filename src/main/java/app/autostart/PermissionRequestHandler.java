/*
 * Handles the Boolean result of a permission request for the auto-start setting, choosing one of
 * four outcomes from the captured permission state and settings. When permissionState reads false,
 * only onDenied runs. Otherwise an unavailable setting sends the dialog view model to
 * onPermissionResult, and an enabled one calls onGranted(false). A disabled one calls onGranted
 * with the result only if permissionCheck, given the host activity and dialog view model, returns
 * true.
 */
package app.autostart;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.State;

import app.dialogs5.ConfirmationDialogViewModel;
import app.ui2.ContextUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PermissionRequestHandler implements Function1 {
    public final Context context;
    public final AutoStartViewModel.AutoStartUiState settings;
    public final Function1 onPermissionResult;
    public final ConfirmationDialogViewModel scope;
    public final Function1 onGranted;
    public final Function2 permissionCheck;
    public final Function0 onDenied;
    public final State permissionState;

    public PermissionRequestHandler(Context context, AutoStartViewModel.AutoStartUiState settings, Function1 onPermissionResult, ConfirmationDialogViewModel scope, Function1 onGranted, Function2 permissionCheck, Function0 onDenied, State permissionState) {
        this.context = context;
        this.settings = settings;
        this.onPermissionResult = onPermissionResult;
        this.scope = scope;
        this.onGranted = onGranted;
        this.permissionCheck = permissionCheck;
        this.onDenied = onDenied;
        this.permissionState = permissionState;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean granted = ((Boolean) obj).booleanValue();
        // permissionState is read at call time, not at construction, so the latest Compose state
        // value decides the branch.
        if (((Boolean) this.permissionState.getValue()).booleanValue()) {
            Activity activity = ContextUtilsKt.findActivity(this.context);
            AutoStartViewModel.AutoStartUiState autoStartUiState = this.settings;
            boolean z = autoStartUiState.getAvailable();
            ConfirmationDialogViewModel confirmationDialogViewModel = this.scope;
            if (!z) {
                this.onPermissionResult.invoke(confirmationDialogViewModel);
            } else {
                // Worked case: if the setting is available and enabled and the result is true,
                // onGranted still receives false, because the incoming result is used only on the
                // disabled path.
                boolean z2 = autoStartUiState.enabled;
                Function1 function1 = this.onGranted;
                if (z2) {
                    function1.invoke(Boolean.FALSE);
                } else if (((Boolean) this.permissionCheck.invoke(activity, confirmationDialogViewModel)).booleanValue()) {
                    function1.invoke(Boolean.valueOf(granted));
                }
            }
        } else {
            this.onDenied.invoke();
        }
        return Unit.INSTANCE;
    }
}
