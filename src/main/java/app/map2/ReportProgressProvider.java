/*
 * Composable layer that provides a LocalDensity which keeps the current screen density but fixes
 * the font scale at 1.0. It then runs ReportProgressVisibility for the fragment and signal state
 * inside that scope. Text sizes in the report-progress item therefore ignore the system font
 * scale.
 */
package app.map2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmx.activities.main.SignalViewModel;
import androidx.compose.ui.unit.DensityKt;

public final class ReportProgressProvider implements Function2 {
    public final MapFragment mapFragment;
    public final State<SignalViewModel.SignalModel> signalState;

    public ReportProgressProvider(MapFragment mapFragment, State<SignalViewModel.SignalModel> signalState) {
        this.mapFragment = mapFragment;
        this.signalState = signalState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Same skip rule as the outer layers: when nothing has changed and the composer is
        // skipping, the previous output stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-557048527, intValue, -1, "nl.talririx.fmx.fragments.map.MapFragment.setupReportProgressItem.<anonymous>.<anonymous>.<anonymous> (MapFragment.kt:907)");
            }
            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // Example: with density 2.75 and font scale 1.3, the provided Density holds 2.75 and
            // 1.0. A 14.sp text then draws at 38.5 px instead of about 50 px, while dp-based sizes
            // are unaffected.
            CompositionLocalKt.CompositionLocalProvider(localDensity.provides(DensityKt.Density(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity(), 1.0f)), (Function2) ComposableLambdaKt.rememberComposableLambda(-1395765135, true, new ReportProgressVisibility(this.mapFragment, this.signalState), composer, 54), composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
