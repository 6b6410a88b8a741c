package app.valsadex;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;

import nl.talririx.R;

import app.theme2.DimensLocals;
import app.compose.util.ComposeJavaCalls;
import app.theme2.StyleSet;

import kotlin.jvm.functions.Function2;

/**
 * Service vehicle icon, sized from the theme's dimensions.
 */
public final class ServiceVehicleIcon implements Function2 {
    public static final ServiceVehicleIcon INSTANCE = new ServiceVehicleIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Execution is skipped only when the low two bits of the change flags equal 2 and the
        // composer is skipping. Otherwise the icon is drawn again.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-724289056, changed, -1, "nl.talririx.fmx.composables.settings.warnings.hazardsituations.ComposableSingletons$SettingsWarningsServiceVehicleKt.lambda-1.<anonymous> (SettingsWarningsServiceVehicle.kt:58)");
            }
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_service_vehicle, composer, 6);
            Modifier.Companion companion = Modifier.Companion;
            // The dimension lookup gets its own replace group. Removing either the start or the
            // end call unbalances the composer's groups.
            composer.startReplaceGroup(1387740929);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1387740929, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-dimensions> (Theme.kt:93)");
            }
            StyleSet dimensions = composer.consume(DimensLocals.LocalDimens);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            // No content description is set, so accessibility services get no label. The size
            // comes from the theme's icon size and tracks theme changes.
            ImageKt.Image(painter, null, ComposeJavaCalls.sizeDp(companion, dimensions.getSizes().getIconSize()), null, null, 0.0f, null, composer, 48, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The group's existing output is retained and the body does not run.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
