/*
 * Restart lambda that replays FilterButton with the stored index, modifier and click handler
 * whenever Compose recomposes that scope, forcing the replay by setting bit 0 of the creation-time
 * flags.
 */
package app.reports.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IndexedContentAdapter implements Function2 {
    public final int $changed;
    public final int $index;
    public final Modifier.Companion $modifier;
    public final Function0 $onClick;

    public IndexedContentAdapter(int index, int changed, Modifier.Companion companion, Function0 onClick) {
        this.$modifier = companion;
        this.$index = index;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int index = this.$index;
        Function0 onClick = this.$onClick;
        // The argument order differs from the constructor: the index and forced flags come before
        // the composer, and the modifier and click handler come last.
        FilterButtonKt.FilterButton(index, updateChangedFlags, composer, this.$modifier, onClick);
        return Unit.INSTANCE;
    }
}
