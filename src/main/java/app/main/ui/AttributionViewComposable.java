/*
 * Hosts the attribution sheet: it creates a modal sheet state, drives a toggle effect from the
 * visibility state and composes AttributionSheetComposable under adjusted density. The visibility
 * value read from visibleState keys a LaunchedEffect. That effect runs an AttributionSheetToggle
 * built from the coroutine scope, the visibility state, the sheet state and showSheet. The same
 * sheet state and showSheet flag also go to AttributionSheetComposable, so the toggle and the
 * drawn sheet work on one shared state.
 */
package app.main.ui;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import nl.talririx.fmx.activities.main.MainActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.unit.DensityKt;

public final class AttributionViewComposable implements Function2 {
    public final State<Boolean> visibleState;
    public final CoroutineScope coroutineScope;
    public final MutableState<Boolean> showSheet;
    public final MainActivity activity;

    public AttributionViewComposable(MutableState showSheet, State visibleState, MainActivity activity, CoroutineScope coroutineScope) {
        this.visibleState = visibleState;
        this.coroutineScope = coroutineScope;
        this.showSheet = showSheet;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(964733919, i, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpAttributionView.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:941)");
            }
            // Passing true skips the partially expanded position, so the sheet moves only between
            // hidden and fully expanded.
            SheetState rememberModalBottomSheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composer, 6, 2);
            State<Boolean> visible = visibleState;
            // Reading the value during composition subscribes this composition to visibility
            // changes.
            Boolean bool = visible.getValue();
            
            composer.startReplaceGroup(-120272408);
            // A change in any of the four inputs forces a new toggle object. The non-short-circuit
            // | makes every changed check run, so the composer records all four each time.
            boolean changed = composer.changed(visible) | composer.changedInstance(coroutineScope) | composer.changed(showSheet) | composer.changed(rememberModalBottomSheetState);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new AttributionSheetToggle(coroutineScope, visibleState, rememberModalBottomSheetState, showSheet, null);
                composer.updateRememberedValue(rememberedValue);
            }
            Function2 function2 = (Function2) rememberedValue;
            composer.endReplaceGroup();
            // Re-run the toggle whenever the visibility value changes
            EffectsKt.LaunchedEffect(bool, function2, composer, 0);

            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // Density is provided again with the current screen density but with font scale fixed
            // at 1.0, so text in the sheet ignores the user's font size setting.
            CompositionLocalKt.CompositionLocalProvider(localDensity.provides(DensityKt.Density(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity(), 1.0f)), 
                (Function2) ComposableLambdaKt.rememberComposableLambda(-1931751265, true, new AttributionSheetComposable(rememberModalBottomSheetState, showSheet, activity), composer, 54), 
                composer, ProvidedValue.$stable | 0x30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
