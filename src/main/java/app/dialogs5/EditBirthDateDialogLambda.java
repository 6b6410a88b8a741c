package app.dialogs5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block that re-runs ConfirmationDialog with the captured modifier and view model. The
 * second argument is unused.
 */
public final class EditBirthDateDialogLambda implements Function2 {

    public final Modifier.Companion modifier;
    public final ConfirmationDialogViewModel viewModel;
    public final int changedFlags;

    public EditBirthDateDialogLambda(Modifier.Companion modifier, ConfirmationDialogViewModel confirmationDialogViewModel, int changedFlags) {
        this.modifier = modifier;
        this.viewModel = confirmationDialogViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Setting the low bit makes the restarted call run rather than skip.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ConfirmationDialogKt.ConfirmationDialog(this.modifier, this.viewModel, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
