/*
 * Composable body for the report-progress item on the map. It observes the signal view model's
 * secondarySignal as Compose state and hands that state, together with the fragment, to
 * ReportProgressProvider inside AppTheme, which follows the dark-theme flow.
 */
package app.map2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow;

import app.compose.wrappers2.ThemeKt;

public final class ReportProgressContent implements Function2 {
    public final MapFragment mapFragment;

    public ReportProgressContent(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Lets the composer keep the previous output when the flags say nothing changed and
        // skipping is allowed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(180582775, intValue, -1, "nl.talririx.fmx.fragments.map.MapFragment.setupReportProgressItem.<anonymous>.<anonymous> (MapFragment.kt:905)");
            }
            List<Pair<String, Integer>> list = MapFragment.pinDrawables;
            MapFragment mapFragment = this.mapFragment;
            // The state starts from the LiveData's current value, which can be null, and updates
            // while this body stays in composition.
            State observeAsState = LiveDataAdapterKt.observeAsState(mapFragment.getSignalViewModel().secondarySignal, composer, 0);
            // The State object itself is passed down rather than its value, so the signal is read
            // in the nested lambdas and not here.
            ThemeKt.AppTheme(DarkThemeFlow.INSTANCE.getDarkThemeFlow(), (Function2) ComposableLambdaKt.rememberComposableLambda(-557048527, true, new ReportProgressProvider(mapFragment, observeAsState), composer, 54), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
