/*
 * Replays a DialogContent call with the modifier, content, description, confirm action and changed
 * flags captured at construction. It uses the Composer it is invoked with, ignores the second
 * invoke argument and returns Unit.
 */
package app.dialogs5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmationDialogLambda implements Function2 {

    public final Modifier modifier;
    public final ConfirmationDialogViewModel.ConfirmationDialogContent content;
    public final String description;
    public final Function0 onConfirm;
    public final int changedFlags;

    public ConfirmationDialogLambda(Modifier modifier, ConfirmationDialogViewModel.ConfirmationDialogContent confirmationDialogContent, String description, Function0 onConfirm, int changedFlags) {
        this.modifier = modifier;
        this.content = confirmationDialogContent;
        this.description = description;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is ORed into the stored flags before updateChangedFlags adjusts them. Stored flags
        // 4 enter as 5, and flags that already have bit 0 set pass in unchanged.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ConfirmationDialogKt.DialogContent(this.modifier, this.content, this.description, this.onConfirm, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
