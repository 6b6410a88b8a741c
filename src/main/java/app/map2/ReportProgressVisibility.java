/*
 * Composable layer that shows or hides the report-progress item depending on whether the secondary
 * signal state holds a value. Each time it composes, it writes that presence into the main view
 * model's reportProgressVisible flow, where other code can read it. It then passes the same
 * condition to AnimatedVisibility with the shared enter and exit specs.
 */
package app.map2;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import nl.talririx.fmx.activities.main.MainViewModel;
import nl.talririx.fmx.activities.main.SignalViewModel;

import transitions.AnimationSpecs;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ReportProgressVisibility implements Function2 {
    public final MapFragment mapFragment;
    public final State<SignalViewModel.SignalModel> signalState;

    public ReportProgressVisibility(MapFragment mapFragment, State<SignalViewModel.SignalModel> signalState) {
        this.mapFragment = mapFragment;
        this.signalState = signalState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutableStateFlow mutableStateFlow;
        Boolean bool;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1395765135, intValue, -1, "nl.talririx.fmx.fragments.map.MapFragment.setupReportProgressItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MapFragment.kt:913)");
            }
            State<SignalViewModel.SignalModel> state = this.signalState;
            // The signal is read here to set the flag, and read again below to decide visibility,
            // both within this composition.
            SignalViewModel.SignalModel value = state.getValue();
            MapFragment mapFragment = this.mapFragment;
            if (value != null) {
                List<Pair<String, Integer>> list = MapFragment.pinDrawables;
                MainViewModel mainViewModel = mapFragment.getMainViewModel();
                bool = Boolean.TRUE;
                mutableStateFlow = mainViewModel.reportProgressVisible;
                // getClass throws NullPointerException here if the flow field is null, before
                // setValue is reached.
                mutableStateFlow.getClass();
            } else {
                List<Pair<String, Integer>> list2 = MapFragment.pinDrawables;
                MainViewModel mainViewModel2 = mapFragment.getMainViewModel();
                bool = Boolean.FALSE;
                mutableStateFlow = mainViewModel2.reportProgressVisible;
                mutableStateFlow.getClass();
            }
            // This runs on every composition of the body; MutableStateFlow ignores a value equal
            // to its current one, so repeated writes do not emit again.
            mutableStateFlow.setValue(bool);
            // The item is visible exactly while the signal is non-null; its content lambda comes
            // from ReportProgressItemContent for the same fragment and state, and is remembered
            // across recompositions.
            AnimatedVisibilityKt.AnimatedVisibility(state.getValue() != null, null, AnimationSpecs.enterSpec(), AnimationSpecs.exitSpec(), null, (Function3) ComposableLambdaKt.rememberComposableLambda(875736729, true, ReportProgressItemContentKt.ReportProgressItemContent(mapFragment, state), composer, 54), composer, 196608, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
