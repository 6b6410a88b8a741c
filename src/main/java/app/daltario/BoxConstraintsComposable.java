/*
 * Holds the arguments for one DaltaRioReportAheadItems call and replays that call when invoked
 * with a composer. The constructor stores seven values. invoke passes them on in a fixed order,
 * with the composer and a recomputed changed mask added after borderWidth.
 */
package app.daltario;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes the report-ahead items with the captured arguments.
public final class BoxConstraintsComposable implements Function2 {
    public final List items;
    public final float borderWidth;
    public final long colorValue;
    public final float spacing;
    public final int flags;
    public final BoxWithConstraintsScope scope;
    public final int count;

    public BoxConstraintsComposable(BoxWithConstraintsScope scope, List items, int count, float spacing, long colorValue, float borderWidth, int flags) {
        this.scope = scope;
        this.items = items;
        this.count = count;
        this.spacing = spacing;
        this.colorValue = colorValue;
        this.borderWidth = borderWidth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // OR-ing 1 sets bit 0, the force bit of the changed mask, before updateChangedFlags runs.
        // For example, stored flags of 6 become 7, so the callee recomposes whatever the other
        // bits say.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DaltaRioKt.DaltaRioReportAheadItems(this.scope, this.items, this.count, this.spacing, this.colorValue, this.borderWidth, composer2, $changed);
        return Unit.INSTANCE;
    }
}
