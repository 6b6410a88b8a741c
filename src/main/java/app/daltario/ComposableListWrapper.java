/*
 * Replays one of two composables on invoke, each taking Modifier.Companion and a list: kind 0
 * calls DaltaRio and any other kind calls vriDefaultView. Both branches force recomposition by
 * setting bit 0 of the stored flags before updateChangedFlags.
 */
package app.daltario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.compose.VriViewKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes one of two list composables, chosen by kind, with the captured arguments.
public final class ComposableListWrapper implements Function2 {
    /**
     * Only 0 is matched. Every other value, including negative ones, takes the vriDefaultView
     * branch.
     */
    public final int kind;
    public final Modifier.Companion modifier;
    public final int flags;
    /**
     * A raw List, forwarded as it is to whichever composable kind selects.
     */
    public final List items;

    public ComposableListWrapper(Modifier.Companion modifier, List items, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.items = items;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int $changed;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        switch (this.kind) {
            case 0: {
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DaltaRioKt.DaltaRio(this.modifier, this.items, composer2, $changed);
                return Unit.INSTANCE;
            }
            default: {
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                VriViewKt.vriDefaultView(this.modifier, this.items, composer2, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
