/*
 * Composable body that draws the slow-moving-vehicle drawable as a square, theme-sized image with
 * no content description. It is a stateless singleton, wrapped once in SlowVehicleIconSingletons
 * so the same lambda instance is reused.
 */
package settings;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.compose.wrappers2.AppTheme;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SlowVehicleIconContent implements Function2 {
    public static final SlowVehicleIconContent instance = new SlowVehicleIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Low bits equal to 2 mean the caller reports nothing changed and no forced recomposition.
        // If Compose can also skip, the group is skipped and the earlier image stays.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // This key is the same one the lambda is registered with in SlowVehicleIconSingletons,
            // which ties the trace events to it.
            ComposerKt.traceEventStart(1575008279, i, -1, "nl.talririx.fmx.composables.settings.warnings.experimental.ComposableSingletons$SettingsWarningsSlowVehicleKt.lambda-1.<anonymous> (SettingsWarningsSlowVehicle.kt:54)");
        }
        // Height and width both take the theme icon size, giving a square. The null description
        // makes the image decorative. 48 marks that null argument as static, and 120 sets the
        // default bits for alignment, content scale, alpha and color filter.
        ImageKt.Image(PainterResources_androidKt.painterResource(nl.talririx.R.drawable.ic_slow_moving_vehicle, composer, 6), (String) null, SizeKt.width_3ABfNKs(SizeKt.height_3ABfNKs(Modifier.Companion_2, AppTheme.current(composer, 0).getSizes().getIconSize()), AppTheme.current(composer, 0).getSizes().getIconSize()), (Alignment) null, (ContentScale) null, 0.0f, (ColorFilter) null, composer, 48, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
