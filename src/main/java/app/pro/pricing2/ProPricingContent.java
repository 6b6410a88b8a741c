/*
 * A recomposition callback that calls RecommendedBubble again with the captured modifier and
 * content color, passing the Composer it receives.
 */
package app.pro.pricing2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ProPricingContent implements Function2 {
    public final Modifier $modifier;
    /**
     * The content color is held in its packed long form and passed on unchanged.
     */
    public final long $contentColor;
    public final int $tint;

    public ProPricingContent(Modifier modifier, long j, int i) {
        this.$modifier = modifier;
        this.$contentColor = j;
        this.$tint = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The captured flags get their lowest bit set and are adjusted by updateChangedFlags
        // before the re-call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$tint | 1);
        RecommendedBubbleKt.RecommendedBubble(this.$modifier, this.$contentColor, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
