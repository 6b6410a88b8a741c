/*
 * Wraps the auto-start permission sheet in a density provider that keeps the current screen
 * density but fixes the font scale at 1.0. As a result, the sheet's text ignores the user's font
 * size setting. The sheet itself is AutoStartPermissionComposable, remembered under a fixed key
 * and given the activity.
 */
package app.main.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.unit.DensityKt;

public final class AutoStartPermissionHostComposable implements Function2 {
    public final MainActivity activity;

    public AutoStartPermissionHostComposable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // Skips the whole body when no inputs changed and the composer allows skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1265613867, i, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpAutoStartPermissionBottomSheet.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1498)");
            }
            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // The current density is read from the enclosing composition before it is provided
            // again, so the value inside matches the outer one except for font scale.
            CompositionLocalKt.CompositionLocalProvider(localDensity.provides(DensityKt.Density(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity(), 1.0f)), (Function2) ComposableLambdaKt.rememberComposableLambda(659455851, true, new AutoStartPermissionComposable(activity), composer, 54), composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
