/*
 * Composable body that invokes the captured content lambda with mask 0, unless Compose reports the
 * group may be skipped.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpeedPickerContent implements Function2 {
    public final ComposableLambda $content;

    public SpeedPickerContent(ComposableLambda content) {
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // Mask 2 with a skipping composer goes to skipToGroupEnd; any other low-bit pattern, or a
        // composer that is not skipping, runs the content.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1778689340, i, -1, "nl.talririx.fmx.composables.bottomsheet.SpeedPickerBottomSheet.<anonymous> (SpeedPickerBottomSheet.kt:86)");
            }
            this.$content.invoke(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
