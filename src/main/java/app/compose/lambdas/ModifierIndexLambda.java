/*
 * Replays a PeopleKt.PersonItem call: the object keeps the index, modifier and changed flags it
 * was built with, and each invoke passes them back to that composable along with the Composer it
 * receives.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ModifierIndexLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final int index;
    public final int changed;

    public ModifierIndexLambda(Modifier.Companion modifier, int index, int $changed) {
        this.modifier = modifier;
        this.index = index;
        this.changed = $changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming Integer is only checked for null and then dropped. The stored flags, with
        // their lowest bit set, go through updateChangedFlags instead.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier.Companion modifier = this.modifier;
        int index = this.index;
        // The modifier is passed, so no default bit is set.
        PeopleKt.PersonItem(index, modifier, $composer, $changed, 0);
        return Unit.INSTANCE;
    }
}
