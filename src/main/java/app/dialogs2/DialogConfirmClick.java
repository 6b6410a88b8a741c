/*
 * Confirms an action dialog on click: it may show a loading state on the dialog's first button,
 * then runs the confirm callback, then may notify the dialog's dismiss listeners, in that order.
 */
package app.dialogs2;

import android.view.View;

import app.binding.TwoButtonDialogBinding;
import app.callbacks6.BaseBindingLayout;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DialogConfirmClick implements View.OnClickListener {
    public final boolean showProgress;
    public final ActionDialog actionDialog;
    public final Function0<Unit> onConfirmFunction;
    public final boolean dismissAfterConfirm;

    public DialogConfirmClick(boolean showProgress, ActionDialog actionDialog, Function0<Unit> onConfirmFunction, boolean dismissAfterConfirm) {
        this.showProgress = showProgress;
        this.actionDialog = actionDialog;
        this.onConfirmFunction = onConfirmFunction;
        this.dismissAfterConfirm = dismissAfterConfirm;
    }

    @Override
    public final void onClick(View view) {
        // When showProgress is true, the dialog's binding must be a TwoButtonDialogBinding or the
        // cast throws.
        BaseBindingLayout dialog = this.actionDialog;
        if (this.showProgress) {
            ((TwoButtonDialogBinding) dialog.binding).firstButton.startLoading();
        }
        this.onConfirmFunction.invoke();
        // Dismissal comes after the callback, so the callback runs while the dialog is still open.
        if (this.dismissAfterConfirm) {
            dialog.callDismissListeners();
        }
    }
}
