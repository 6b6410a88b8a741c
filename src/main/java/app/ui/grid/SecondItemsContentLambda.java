/*
 * Keeps the list, spacing and flags from one RowWithItems call as a Function2 of composer and
 * flags, so that call can be repeated with whatever composer invoke receives.
 */
package app.ui.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * A restart lambda that replays RowWithItems with the captured list, spacing and flags when its
 * scope recomposes.
 */
public final class SecondItemsContentLambda implements Function2 {
    public final ArrayList t;
    public final float verticalSpacing;
    public final int $$changed;

    public SecondItemsContentLambda(ArrayList t, float verticalSpacing, int changed) {
        this.t = t;
        this.verticalSpacing = verticalSpacing;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the composer argument is used; the saved flags, with bit 0 forced on, go through
        // updateChangedFlags first.
        GridKt.RowWithItems(this.t, this.verticalSpacing, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
