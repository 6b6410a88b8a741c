/*
 * Content for a navigation destination. It is invoked with an AnimatedContentScope, a back stack
 * entry, a Composer and a changed mask. It shows ActivateCompleteScreen padded by the captured
 * PaddingValues, in parking state, with the captured content callback and an event handler bound
 * to the view model.
 */
package parking.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;

import app.callbacks.UiEventHandler;
import kotlin.Unit;
import norsavex.RoadUsageState;
import norsavex.NorsavexScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ParkingDetailsComposable implements Function4 {
    public final PaddingValues $padding;
    public final Function0<Unit> $content;
    public final ParkingBottomSheetViewModel $store;

    public ParkingDetailsComposable(PaddingValues paddingValues, Function0<Unit> content, ParkingBottomSheetViewModel parkingBottomSheetViewModel) {
        this.$padding = paddingValues;
        this.$content = content;
        this.$store = parkingBottomSheetViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The fourth argument must be a Number; its int value goes only to tracing.
        int changed = ((Number) obj4).intValue();
        // Trace markers are emitted only while a trace is running, and the end marker below uses
        // the same check so the two pair up.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1103987444, changed, -1, "nl.talririx.fmx.composables.parking.parkingSubGraph.<anonymous> (ParkingSubGraph.kt:550)");
        }
        Modifier modifier = PaddingKt.padding(Modifier.Companion, this.$padding);
        RoadUsageState.ParkingState parkingState = RoadUsageState.ParkingState.INSTANCE;
        // This replace group brackets the remembered handler and must be closed by endReplaceGroup
        // before the screen call.
        composer.startReplaceGroup(-1265491627);
        ParkingBottomSheetViewModel store = this.$store;
        // The handler is rebuilt only on first composition or when a different view model instance
        // arrives; otherwise the remembered one is reused, so its identity stays stable across
        // recompositions.
        boolean changedInstance = composer.changedInstance(store);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new UiEventHandler(store, 13);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 onEvent = (Function1) rememberedValue;
        composer.endReplaceGroup();
        NorsavexScreens.ActivateCompleteScreen(modifier, this.$content, onEvent, parkingState, composer, 3072, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
