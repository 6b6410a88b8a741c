package app.dialogs3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restarts {@link DialogsKt#usersAheadDialog} with the captured action.
 */
public final class RecomposeActionWrapper implements za.p_2 {
    public final za.a_2 action;
    public final int changedFlags;

    public RecomposeActionWrapper(za.a_2 action, int changedFlags) {
        this.action = action;
        this.changedFlags = changedFlags;
    }

    /**
     * Restart body for usersAheadDialog. The second argument is ignored.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting bit 1 forces the restarted call to recompose rather than skip.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        za.a_2 action = this.action;
        DialogsKt.usersAheadDialog(action, composer, updatedFlags);
        return la.c0_2.a;
    }
}
