/*
 * Replays one elbeNiaLoader call. The captured modifier and spacing are passed back, together with
 * the stored changed flags, whenever the composer invokes this object.
 */
package app.elbenia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart entry for elbeNiaLoader. The modifier and spacing captured here are replayed
 * unchanged.
 */
public final class ModifierFloatLambda implements Function2 {
    public final Modifier.Companion modifier;
    /**
     * Spacing given to the loader, stored as a primitive float and passed back unchanged on every
     * replay.
     */
    public final float spacing;
    public final int changedFlags;

    public ModifierFloatLambda(Modifier.Companion modifier, float spacing, int changedFlags) {
        this.modifier = modifier;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is set to force the restarted call. No default mask is stored or passed, because
        // the loader call takes none.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ElbeNiaDialogKt.elbeNiaLoader(modifier, spacing, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
