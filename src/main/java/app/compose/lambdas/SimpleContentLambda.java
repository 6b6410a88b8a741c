/*
 * Holds only changed flags. When invoked with a Composer, it calls PeopleKt.PeopleGrid with those
 * flags after setting their lowest bit.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SimpleContentLambda implements Function2 {
    public final int changed;

    public SimpleContentLambda(int $changed) {
        this.changed = $changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The unboxing above only checks that the argument is a non-null Integer. The flags sent
        // on are derived from the stored field alone.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PeopleKt.PeopleGrid($composer, $changed);
        return Unit.INSTANCE;
    }
}
