/*
 * Replays AttributionDialog with a captured Modifier.Companion and action each time it is invoked,
 * ignoring the second argument.
 */
package app.dialogs5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {

    public final int changedFlags;
    public final Modifier.Companion modifier;
    public final Function0 action;

    /**
     * Takes the changed flags first, before the modifier and the action.
     */
    public DialogContentLambda(int changedFlags, Modifier.Companion modifier, Function0 action) {
        this.modifier = modifier;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is set in the flags before updateChangedFlags, and the trailing 0 is passed
        // unchanged each time.
        AttributionDialogKt.AttributionDialog(this.modifier, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
