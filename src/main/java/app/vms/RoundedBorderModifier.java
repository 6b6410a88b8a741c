/*
 * Three-argument lambda used as the body of a conditional Modifier. It takes the incoming
 * Modifier, a Composer and a Number. It returns that Modifier with a 4 dp border in the stored
 * sign colour, drawn in a circle shape. Compose trace events surround the work only while tracing
 * is active.
 */
package app.vms;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function3;

public final class RoundedBorderModifier implements Function3 {
    /**
     * A colour packed into a long, the form Compose uses for its inline Color values; it is passed
     * unchanged to the border call.
     */
    public final long $signColor;

    public RoundedBorderModifier(long j) {
        this.$signColor = j;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier;
        Modifier modifier2 = (Modifier)  obj;
        Composer composer = (Composer)  obj2;
        int result = androidx.collection.c.a((Number)  obj3, modifier2, "$this$conditional", composer, -255878427);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-255878427, result, -1, "nl.talririx.fmx.composables.vms.VmsSpeedLimit.<anonymous> (VmsSpeedLimit.kt:63)");
        }
        modifier = BorderKt.border_xT4_qwU(modifier2, Dp.constructor_impl((float) 4), this.$signColor, RoundedCornerShapeKt.getCircleShape());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Ends the composer's current replace group before the modifier is returned, so that group
        // nesting stays balanced for the caller.
        composer.endReplaceGroup();
        return modifier;
    }
}
