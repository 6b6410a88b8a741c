/*
 * Header content lambda for Compose that skips its group when nothing changed. Otherwise it runs
 * the wrapped content inside an optional trace section.
 */
package listitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderContentLambda implements Function2 {
    public final ComposableLambda content;

    public HeaderContentLambda(ComposableLambda content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer c = (Composer) composer;
        int f = ((Number) flags).intValue();
        // The low two bits of flags carry the changed state. For example, flags 6 gives 6 & 3 = 2,
        // and with a skipping composer the whole group is skipped.
        if ((f & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // Trace events are only emitted while a trace is running, and start and end must pair
            // up around the content.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-895907788, f, -1,
                        "nl.talririx.design_lib.composables.listitem.ComposableHeaderItem.<anonymous>.<anonymous> (ComposableHeaderItem.kt:44)");
            }
            // Passing 0 as changed flags leaves the content to decide its own recomposition.
            content.invoke(c, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
