/*
 * Middle layer of the suggestion row's composition: it wraps the row content in AppTheme, driven
 * by the dark theme flow. The inner MelsaVikContent is created through rememberComposableLambda,
 * so it is kept across recompositions of this layer.
 */
package app.route.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.wrappers2.ThemeKt;
import items.RouteSuggestionItem;

import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow;

public final class MelsaVikThemeContent implements Function2 {
    public final RouteSuggestionItem item;

    public MelsaVikThemeContent(RouteSuggestionItem item) {
        this.item = item;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Uses the same skip test as MelsaVikContent: with the low two bits of changed at 2 and
        // skipping allowed, nothing below is recomposed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(219472482, changed, -1, "nl.talririx.fmx.viewholders.MelsaVikWidgetViewHolder.bind.<anonymous>.<anonymous>.<anonymous> (MelsaVikWidgetViewHolder.kt:26)");
            }
            // The inner lambda is remembered under the key MelsaVikContent traces with. The
            // two keys must stay equal.
            ThemeKt.AppTheme(DarkThemeFlow.INSTANCE.getDarkThemeFlow(), (Function2) ComposableLambdaKt.rememberComposableLambda(995500520, true, new MelsaVikContent(this.item), composer, 54), composer, 48, 0);
            // Closes the trace section only if tracing was on, matching the start call above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
