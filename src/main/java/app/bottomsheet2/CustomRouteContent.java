/*
 * Runs the custom route bottom sheet's content lambda with the current composer, unless Compose
 * allows the group to be skipped.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CustomRouteContent implements Function2 {
    public final ComposableLambda content;

    public CustomRouteContent(ComposableLambda content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A changed value of 6 gives 6 & 3 == 2, so when the composer also reports skipping, the
        // group is skipped and the content is not invoked. A value of 1 gives 1, so the content
        // always runs.
        if ((intValue & 3) == 2 && p0.getSkipping()) {
            p0.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-418158619, intValue, -1, "nl.talririx.fmx.composables.bottomsheet.CustomRouteBottomSheet.<anonymous> (CustomRouteBottomSheet.kt:84)");
            }
            // The content gets 0 as its changed value, not the value received here.
            this.content.invoke(p0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
