/*
 * Re-invokes PulseAnimation with the captured arguments each time it is called with a Composer.
 * Those arguments are the modifier, the enabled switch, the fraction range, two packed colour
 * values and the content lambda. The untyped invoke unboxes its arguments, delegates and returns
 * Unit.
 */
package app.ui.curve;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class ContentComposableLambda implements Function2 {
    public final boolean $enabled;
    public final ClosedFloatingPointRange $fractionRange;
    public final long $layoutColor;
    public final ComposableLambda $this_PulseAnimation;
    public final long $webColor;
    public final Modifier.Companion $modifier;
    public final int changedBits;
    public final int extraFlags;

    public ContentComposableLambda(Modifier.Companion modifier, boolean enabled, ClosedFloatingPointRange fractionRange, long layoutColor, long webColor, ComposableLambda content, int changedBits, int extraFlags) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$fractionRange = fractionRange;
        this.$layoutColor = layoutColor;
        this.$webColor = webColor;
        this.$this_PulseAnimation = content;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    public final void invoke(Composer composer, int changed) {
        // Bit 0 is forced on in the captured changedBits before updateChangedFlags runs. The
        // changed argument is not used, so every call repeats the same flags, and extraFlags
        // passes through untouched as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // The content is stored as a ComposableLambda and cast to Function5 here. A content object
        // that is not a Function5 fails with ClassCastException on each call.
        PulseAnimationKt.PulseAnimation(this.$modifier, this.$enabled, this.$fractionRange, this.$layoutColor, this.$webColor, (kotlin.jvm.functions.Function5) this.$this_PulseAnimation, composer, updateChangedFlags, this.extraFlags);
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }
}
