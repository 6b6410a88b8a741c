/*
 * Restart lambda that composes one of two composables again with its stored modifier and changed
 * flags, chosen by kind.
 */
package norsavex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.brivino.BriviNoSpeedItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    // Selects which composable this instance recomposes
    public final int kind;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The arguments arrive as modifier, changed flags, then kind, which is a different order from
     * the fields.
     */
    public ComposableWrapper(Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Kind 0 casts the modifier to Modifier.Companion, so instances built for it must
                // hold that object. The flags are passed before the composer and the modifier.
                NorsavexAlertScreenKt.NorsavexAlertScreen(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, (Modifier.Companion) this.modifier);
                return Unit.INSTANCE;
            default:
                // Here the modifier comes first and the flags come last. Both branches set bit 0
                // on the flags before calling updateChangedFlags.
                BriviNoSpeedItemKt.BorderFlagItem(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
