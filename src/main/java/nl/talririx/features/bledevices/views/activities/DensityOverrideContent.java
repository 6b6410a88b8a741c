/*
 * Outermost composable layer of the device screen. It reads the ambient Density, provides a copy
 * that keeps the pixel density but fixes the font scale at 1.0, and composes DeviceActivityContent
 * inside that override. Its activity and pairing flag pass down unchanged.
 */
package nl.talririx.features.bledevices.views.activities;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.unit.DensityKt;

public final class DensityOverrideContent implements Function2 {
    public final DeviceActivity activity;
    public final boolean isPairing;

    public DensityOverrideContent(DeviceActivity deviceActivity, boolean isPairing) {
        this.activity = deviceActivity;
        this.isPairing = isPairing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Compose invokes the generic two-argument form; the second argument is the change mask,
        // unboxed here, and Unit is returned as the lambda result.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Only the lowest two bits of the change mask are tested. A value of 2 means nothing
        // changed, so when the composer is also skipping, the whole group is skipped.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-809252033, changed, -1, "nl.talririx.features.bledevices.views.activities.DeviceActivity.onCreate.<anonymous>.<anonymous> (DeviceActivity.kt:35)");
            }
            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // Only the density number is taken from the current value; its font scale is
            // discarded.
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            // Example: with a density of 2.75 and a system font scale of 1.3, children see 2.75
            // and 1.0, so 14sp renders as 38.5px rather than about 50px. The lambda key equals the
            // trace key in DeviceActivityContent.
            CompositionLocalKt.CompositionLocalProvider(localDensity.provides(DensityKt.Density(((Density) density).getDensity(), 1.0F)), (Function2) ComposableLambdaKt.rememberComposableLambda(2066894847, true, new DeviceActivityContent(this.activity, this.isPairing), composer, 54), composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached only when nothing changed and the composer allows skipping; the previous
            // output is kept.
            composer.skipToGroupEnd();
        }
    }
}
