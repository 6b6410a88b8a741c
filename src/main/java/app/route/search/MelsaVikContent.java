/*
 * Innermost composable body of the suggestion row: it renders MelsaVik for the item's suggestion
 * inside the theme that MelsaVikThemeContent provides. The composer and the changed flags arrive
 * as untyped Function2 arguments and are cast back.
 */
package app.route.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import items.RouteSuggestionItem;
import melsavik.MelsaVikKt;

public final class MelsaVikContent implements Function2 {
    public final RouteSuggestionItem item;

    public MelsaVikContent(RouteSuggestionItem item) {
        this.item = item;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // When the low two bits of changed equal 2 and the composer allows skipping, the earlier
        // output is reused and MelsaVik is not called again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The key here matches the one MelsaVikThemeContent passes to
                // rememberComposableLambda.
                ComposerKt.traceEventStart(995500520, changed, -1, "nl.talririx.fmx.viewholders.MelsaVikWidgetViewHolder.bind.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MelsaVikWidgetViewHolder.kt:27)");
            }
            // Only the item's suggestion field reaches the composable.
            MelsaVikKt.MelsaVik(this.item.suggestion, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                // Ends the trace only when one is running, pairing with the start call above.
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
