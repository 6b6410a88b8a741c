/*
 * Draws the emergency vehicle drawable as a square image whose side is the icon size from the
 * theme dimensions supplied through composition. It skips drawing when Compose reports that
 * nothing changed.
 */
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
import app.theme2.StyleSet;

import kotlin.jvm.functions.Function2;

/**
 * Emergency vehicle icon, sized from the theme's dimensions.
 */
public final class EmergencyVehicleIcon implements Function2 {
    public static final EmergencyVehicleIcon INSTANCE = new EmergencyVehicleIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body runs unless the low two bits of the changed mask equal 2 and the composer
        // allows skipping. In that case skipToGroupEnd keeps the previous output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1112018858, changed, -1, "nl.talririx.fmx.composables.settings.warnings.hazardsituations.ComposableSingletons$SettingsWarningsEmergencyVehicleKt.lambda-1.<anonymous> (SettingsWarningsEmergencyVehicle.kt:85)");
            }
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_emergency_vehicle, composer, 6);
            Modifier.Companion companion = Modifier.Companion;
            // The dimensions lookup sits in its own replace group so its slot is tracked
            // separately. The start and end calls must stay paired, or the composer's group stack
            // goes out of step.
            composer.startReplaceGroup(1387740929);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1387740929, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-dimensions> (Theme.kt:93)");
            }
            StyleSet dimensions = composer.consume(DimensLocals.LocalDimens);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            // A null content description leaves the image without an accessibility label, and
            // size_3ABfNKs sets width and height to the same icon size.
            ImageKt.Image(painter, null, SizeKt.size_3ABfNKs(companion, dimensions.getSize().getIconSize()), null, null, 0.0f, null, composer, 48, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
