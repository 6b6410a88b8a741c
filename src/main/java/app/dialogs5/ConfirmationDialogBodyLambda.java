/*
 * Renders the body of a confirmation dialog as a composable lambda that takes a Composer and
 * changed flags. It falls back to an empty description and keeps one remembered confirm action per
 * view model instance. It passes both, with the modifier and content, to DialogContent.
 */
package app.dialogs5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.pro.pricing.ActionSupplier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmationDialogBodyLambda implements Function2 {

    public final Modifier modifier;

    public final ConfirmationDialogViewModel.ConfirmationDialogContent content;

    public final ConfirmationDialogViewModel viewModel;

    public ConfirmationDialogBodyLambda(Modifier modifier, ConfirmationDialogViewModel.ConfirmationDialogContent confirmationDialogContent, ConfirmationDialogViewModel confirmationDialogViewModel) {
        this.modifier = modifier;
        this.content = confirmationDialogContent;
        this.viewModel = confirmationDialogViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Skips only when the low two bits of the flags equal 2 and the composer allows skipping;
        // for example, flags 6 give 6 & 3 = 2, while flags 5 give 1 and always run the body.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(281289076, iIntValue, -1, "nl.talririx.fmx.composables.dialogs.ConfirmationDialog.<anonymous>.<anonymous> (ConfirmationDialog.kt:61)");
            }
            ConfirmationDialogViewModel.ConfirmationDialogContent confirmationDialogContent = this.content;
            String str = confirmationDialogContent.description;
            if (str == null) {
                str = "";
            }
            composer.startReplaceGroup(156705418);
            ConfirmationDialogViewModel confirmationDialogViewModel = this.viewModel;
            boolean zChangedInstance = composer.changedInstance(confirmationDialogViewModel);
            Object objRememberedValue = composer.rememberedValue();
            // The ActionSupplier is rebuilt only when a different view model instance arrives or
            // nothing is stored yet; otherwise the same Function0 is reused across recompositions,
            // so DialogContent keeps receiving an equal action.
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ActionSupplier(confirmationDialogViewModel, 5);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            // Must pair with startReplaceGroup above; dropping either call leaves the composer's
            // groups unbalanced.
            composer.endReplaceGroup();
            ConfirmationDialogKt.DialogContent(this.modifier, confirmationDialogContent, str, function0, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
