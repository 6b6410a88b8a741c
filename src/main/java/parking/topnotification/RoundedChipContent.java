/*
 * Restart lambda for the stopped-session card container. It captures the modifier, corner shape,
 * colour, content padding, arrangement, horizontal alignment, inner content lambda and change
 * flags. Each time the composer recomposes that scope, it passes them back into
 * stoppedSessionCard.
 */
package parking.topnotification;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RoundedChipContent implements Function2 {
    public final RoundedCornerShape $shape;
    /**
     * Colour held as a packed long, in the form Compose uses for colour values, and handed on
     * without being decoded here.
     */
    public final long $color;
    public final Alignment.Horizontal $alignment;
    public final Arrangement.HorizontalOrVertical $arrangement;
    public final PaddingValues $contentPadding;
    /**
     * Inner content drawn inside the card; it is passed through, not invoked, by this lambda.
     */
    public final ComposableLambda $content;
    /**
     * Flags from the first call; the lowest bit is set and the flags are normalised before each
     * replay.
     */
    public final int $$changed;
    public final Modifier $modifier;

    public RoundedChipContent(Modifier modifier, RoundedCornerShape roundedCornerShape, long j, PaddingValues paddingValues, Arrangement.HorizontalOrVertical horizontalOrVertical, Alignment.Horizontal horizontal, ComposableLambda composableLambda, int i) {
        this.$modifier = modifier;
        this.$shape = roundedCornerShape;
        this.$color = j;
        this.$contentPadding = paddingValues;
        this.$arrangement = horizontalOrVertical;
        this.$alignment = horizontal;
        this.$content = composableLambda;
        this.$$changed = i;
    }

    public final void invoke(Composer composer, int i) {
        // The order of arguments must match stoppedSessionCard's parameters; the int given to
        // invoke is not used.
        ParkingTopNotificationKt.stoppedSessionCard(this.$modifier, this.$shape, this.$color, this.$contentPadding, this.$arrangement, this.$alignment, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
