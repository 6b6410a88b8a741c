/*
 * Closes an unlock-extra dialog: it runs the content's close callback when one is set, then tells
 * the view model to hide the dialog.
 */
package app.dialogs5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseActionHandler implements Function0 {

    public final UnlockExtraDialogViewModel.UnlockExtraDialogContent content;

    public final UnlockExtraDialogViewModel viewModel;

    public CloseActionHandler(UnlockExtraDialogViewModel.UnlockExtraDialogContent unlockExtraDialogContent, UnlockExtraDialogViewModel unlockExtraDialogViewModel) {
        this.content = unlockExtraDialogContent;
        this.viewModel = unlockExtraDialogViewModel;
    }

    @Override
    public final Object invoke() {
        Function0<Unit> function0 = this.content.getCloseCallback();
        if (function0 != null) {
            function0.invoke();
        }
        // Reached only after the callback returns normally; a callback that throws leaves
        // hideDialog uncalled.
        this.viewModel.hideDialog();
        return Unit.INSTANCE;
    }
}
