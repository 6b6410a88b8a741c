package app.autostart;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.State;

import app.dialogs5.ConfirmationDialogViewModel;
import app.ui2.ContextUtilsKt;

import la.c0_2;

/**
 * Handles a boolean result. Unless permissionState holds true at call time, only onDenied runs and
 * the result is ignored.
 */
public final class PermissionRequestHandler implements za.l {
    public final Context context;
    public final AutoStartViewModel.AutoStartUiState settings;
    public final za.l onPermissionResult;
    public final ConfirmationDialogViewModel scope;
    public final za.l onGranted;
    public final za.p_2 permissionCheck;
    public final androidx.room.coroutines.a_2 onDenied;
    public final State permissionState;

    public PermissionRequestHandler(Context context, AutoStartViewModel.AutoStartUiState settings, za.l onPermissionResult, ConfirmationDialogViewModel scope, za.l onGranted, za.p_2 permissionCheck, androidx.room.coroutines.a_2 onDenied, State permissionState) {
        this.context = context;
        this.settings = settings;
        this.onPermissionResult = onPermissionResult;
        this.scope = scope;
        this.onGranted = onGranted;
        this.permissionCheck = permissionCheck;
        this.onDenied = onDenied;
        this.permissionState = permissionState;
    }

    @Override // za.l
    public final Object invoke(Object obj) {
        boolean granted = ((Boolean) obj).booleanValue();
        if (((Boolean) this.permissionState.getValue()).booleanValue()) {
            Activity activity = ContextUtilsKt.findActivity(this.context);
            AutoStartViewModel.AutoStartUiState autoStartUiState = this.settings;
            boolean z = autoStartUiState.active;
            ConfirmationDialogViewModel confirmationDialogViewModel = this.scope;
            // When the settings are inactive, the dialog view model goes to onPermissionResult and
            // the toggle is not touched.
            if (!z) {
                this.onPermissionResult.invoke(confirmationDialogViewModel);
            } else {
                boolean z2 = autoStartUiState.enabled;
                za.l function1 = this.onGranted;
                // When already enabled, the toggle is switched off with false whatever granted
                // says. Otherwise granted is forwarded only if permissionCheck returns true. On
                // false, nothing is called.
                if (z2) {
                    function1.invoke(Boolean.FALSE);
                } else if (((Boolean) this.permissionCheck.invoke(activity, confirmationDialogViewModel)).booleanValue()) {
                    function1.invoke(Boolean.valueOf(granted));
                }
            }
        } else {
            this.onDenied.invoke();
        }
        return c0_2.a;
    }
}
