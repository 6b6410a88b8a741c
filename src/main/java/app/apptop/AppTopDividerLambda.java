/*
 * Draws the divider for one entry of the app-top list by passing the entry's divider style to
 * AppTopComponents.AppTopDivider. When Compose allows a skip, the earlier output stays in place.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.flow.combine.AppTopContentViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppTopDividerLambda implements Function2 {
    public final AppTopContentViewModel.AppTopItem item;

    public AppTopDividerLambda(AppTopContentViewModel.AppTopItem appTopItem) {
        this.item = appTopItem;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Nothing changed and the composer allows skipping
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is bracketed so that each traceEventStart is matched by a traceEventEnd
            // after the divider has been emitted.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(161004659, intValue, -1,
                        "nl.roadwatch.fmx.composables.apptop.AppTopContent.<anonymous>.<anonymous>.<anonymous> (AppTopContent.kt:370)");
            }
            // The cast assumes the captured item is a DividerItem; any other AppTopItem subtype
            // throws ClassCastException here.
            AppTopComponents.AppTopDivider(((AppTopContentViewModel.AppTopItem.DividerItem) item).dividerStyle, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
