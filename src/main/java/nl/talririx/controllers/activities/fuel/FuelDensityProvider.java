/*
 * Wraps the fuel screen in a composition that keeps the current screen density but fixes the font
 * scale at 1, then composes FuelScreen with the given view model and activity.
 */
package nl.talririx.controllers.activities.fuel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import androidx.compose.ui.unit.DensityKt;

public final class FuelDensityProvider implements Function2 {
    public final ViewModelLazy viewModel;
    public final FuelActivity activity;

    public FuelDensityProvider(ViewModelLazy viewModelLazy, FuelActivity fuelActivity) {
        this.viewModel = viewModelLazy;
        this.activity = fuelActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The low two bits of the changed flags equal 2 when nothing changed, and the body is then
        // skipped only if the composer allows skipping. For example, changed 6 gives 6 & 3 = 2 and
        // may skip, while 1 gives 1 and always runs.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(678655097, intValue, -1, "nl.talririx.controllers.activities.fuel.FuelActivity.onCreate.<anonymous>.<anonymous> (FuelActivity.kt:80)");
            }
            // Provides a density derived from the current one to the fuel screen
            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // Density(density, 1.0F) drops the user's font scale. At density 2.75 and font scale
            // 1.3, 14.sp becomes 38.5 px inside the fuel screen instead of about 50 px.
            CompositionLocalKt.CompositionLocalProvider(localDensity.provides(DensityKt.Density(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity(), 1.0F)), (Function2) ComposableLambdaKt.rememberComposableLambda(2081175481, true, new FuelScreen(this.viewModel, this.activity), composer, 54), composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
