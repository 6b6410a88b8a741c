/*
 * Handles the retry button of a failed-request dialog. For a no-internet failure it first starts
 * the first button's loading animation. It then runs the optional screen action and finally the
 * dialog's own callback, in that order.
 */
package app.raltanix;

import android.view.View;

import app.binding.ActionTextBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetryClickListener implements View.OnClickListener {
    public final FailureType failureType;
    public final ActionTextBinding binding;
    public final Function0<Unit> screenActions;
    public final RequestFailedDialog dialog;

    public RetryClickListener(FailureType failureType, ActionTextBinding actionTextBinding, Function0<Unit> screenActions, RequestFailedDialog requestFailedDialog) {
        this.failureType = failureType;
        this.binding = actionTextBinding;
        this.screenActions = screenActions;
        this.dialog = requestFailedDialog;
    }

    @Override
    public final void onClick(View view) {
        FailureType wasDueToNoInternetConnection = this.failureType;
        ActionTextBinding actionTextBinding = this.binding;
        Function0<Unit> screenActions = this.screenActions;
        RequestFailedDialog requestFailedDialog = this.dialog;
        // Only GENERATE_FAILED_NO_INTERNET shows the loading animation; other failure types retry
        // without it.
        if (wasDueToNoInternetConnection == FailureType.GENERATE_FAILED_NO_INTERNET) {
            actionTextBinding.firstButton.startLoadingAnimation();
        }
        // screenActions may be null, in which case only the dialog callback runs.
        if (screenActions != null) {
            screenActions.invoke();
        }
        requestFailedDialog.callback.invoke();
    }
}
