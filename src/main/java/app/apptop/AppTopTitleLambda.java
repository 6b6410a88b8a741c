/*
 * Renders a detail entry of the app-top list through AppTopComponents.DetailTitle, passing the
 * item's title, subtitle, variant and trailing content. The text size is the theme's large font
 * size when the item asks for the theme size, and null otherwise. It is chosen inside its own
 * replace group.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnit;

import app.flow.combine.AppTopContentViewModel;
import app.theme2.DimensLocals;
import app.theme2.StyleSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppTopTitleLambda implements Function2 {
    /**
     * Must be a DetailItem, because invoke casts it without a check.
     */
    public final AppTopContentViewModel.AppTopItem item;

    public AppTopTitleLambda(AppTopContentViewModel.AppTopItem appTopItem) {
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
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(175765301, intValue, -1,
                        "nl.roadwatch.fmx.composables.apptop.AppTopContent.<anonymous>.<anonymous>.<anonymous> (AppTopContent.kt:338)");
            }
            AppTopContentViewModel.AppTopItem.DetailItem detailItem = (AppTopContentViewModel.AppTopItem.DetailItem) this.item;
            String title = detailItem.getTitle();
            // Wraps the size choice so that both branches leave the same group structure. The
            // nested group around the theme read closes before this outer one.
            composer.startReplaceGroup(-1185367208);
            TextUnit unit;
            if (detailItem.useThemeTextSize()) {
                composer.startReplaceGroup(1387740929);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1387740929, 0, -1,
                            "nl.roadwatch.design_lib.themes.FMXTheme.<get-dimensions> (Theme.kt:93)");
                }
                StyleSet dimensions = composer.consume(DimensLocals.LocalDimensions);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                // Boxed so it can be passed as a nullable value; the non-theme branch passes null.
                unit = TextUnit.box_impl(dimensions.getFontSizes().getLarge());
            } else {
                unit = null;
            }
            composer.endReplaceGroup();
            // Only the title, text size, subtitle, variant and trailing content come from the
            // item; the other arguments are constants.
            AppTopComponents.DetailTitle(null, title, unit, null, 0, detailItem.getSubtitle(), detailItem.getVariant(), detailItem.getTrailing(), composer, 0, 25);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
