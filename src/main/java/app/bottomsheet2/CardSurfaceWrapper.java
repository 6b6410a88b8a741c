/*
 * Restart callback that calls NonSwipeableBottomSheet again with the modifier, container value,
 * shape, border width, header, body and footer it captured. The Composer comes from the first
 * argument of invoke and the second argument is not used.
 */
package app.bottomsheet2;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardSurfaceWrapper implements Function2 {
    public final Modifier $modifier;
    public final long $container;
    public final RoundedCornerShape $shape;
    public final float $borderwidth;
    public final ComposableLambda $header;
    public final ComposableLambda $body;
    public final ComposableLambda $footer;
    public final int $changed;
    public final int $extra_changed;

    /**
     * The last parameter, i2, is kept as $extra_changed, the second changed mask for the sheet.
     */
    public CardSurfaceWrapper(Modifier modifier, long container, RoundedCornerShape roundedCornerShape, float borderwidth, ComposableLambda composableLambda, ComposableLambda body, ComposableLambda footer, int changed, int i2) {
        this.$modifier = modifier;
        this.$container = container;
        this.$shape = roundedCornerShape;
        this.$borderwidth = borderwidth;
        this.$header = composableLambda;
        this.$body = body;
        this.$footer = footer;
        this.$changed = changed;
        this.$extra_changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The changed mask gets its lowest bit set before updateChangedFlags, which Compose treats
        // as a forced run; $extra_changed goes through untouched. The three lambdas are cast to
        // Function2.
        NonSwipeableBottomSheetKt.NonSwipeableBottomSheet(this.$modifier, this.$container, this.$shape, this.$borderwidth, (Function2) this.$header, (Function2) this.$body, (Function2) this.$footer, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$extra_changed);
        return Unit.INSTANCE;
    }
}
