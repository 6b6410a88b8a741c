/*
 * Composable body that draws the close-action icon, tinted with the theme's primary true color
 * while RoadWarningState.isHmpAlerting is set and its false color otherwise. The single INSTANCE
 * is the body of MapStyleSheetComposables.closeIconLambda, so every use shares it.
 */
package app.bottomsheet2;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import app.location.cache.RoadWarningState;
import app.theme.ColorResources;
import app.theme.ColorTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconComposable implements Function2 {
    public static final CloseIconComposable INSTANCE = new CloseIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // Draws unless the low two bits of the mask equal 2 and the composer may skip: mask 2
        // while skipping goes to skipToGroupEnd, mask 0 always draws.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(732437653, i, -1, "nl.talririx.fmx.composables.bottomsheet.ComposableSingletons$SettingsMapStyleBottomSheetKt.lambda-1.<anonymous> (SettingsMapStyleBottomSheet.kt:144)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Painter painter = PainterResources_androidKt.painterResource(nl.talririx.R.drawable.ic_close_action, composer, 6);
            // Tint depends on whether a warning is currently alerting.
            long tint;
            // The two branches open replace groups with different keys, so flipping the flag
            // between compositions swaps the group instead of reusing its slots.
            if (RoadWarningState.isHmpAlerting) {
                composer.startReplaceGroup(1179545767); if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
                }
                composer.startReplaceGroup(-1728809788);
                // Reading LocalColors here subscribes this body to it, so a theme change
                // recomposes the icon.
                ColorTheme colors = composer.consume(ColorResources.LocalColors);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                tint = colors.getPrimaryColors().getTrueColor();
            } else {
                composer.startReplaceGroup(1179547079); if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
                }
                composer.startReplaceGroup(-1728809788);
                // Same read as in the other branch; only the chosen color differs.
                ColorTheme colors = composer.consume(ColorResources.LocalColors);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                tint = colors.getPrimaryColors().getFalseColor();
            }
            // Closes the replace group opened by whichever branch ran, keeping starts and ends
            // paired.
            composer.endReplaceGroup();
            IconKt.Icon_ww6aTOc_3(painter, "", companion, tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        // Skip path: nothing is emitted and the previous contents of the group are kept.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
