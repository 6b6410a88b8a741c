/*
 * Restart block for usersAheadDialog. It keeps one action and a change mask, and repeats the call
 * with a forced, updated mask when Compose reruns the scope.
 */
package app.dialogs3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts {@link DialogsKt#usersAheadDialog} with the captured action.
 */
public final class RecomposeActionWrapper implements Function2 {
    public final Function0 action;
    public final int changedFlags;

    public RecomposeActionWrapper(Function0 action, int changedFlags) {
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The low bit marks the call as forced. changedArg is not read.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DialogsKt.usersAheadDialog(this.action, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
