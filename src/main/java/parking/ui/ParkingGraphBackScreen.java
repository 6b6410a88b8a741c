/*
 * Navigation-graph destination content that shows ParkingHistoryBottomSheet. Inside a replace
 * group it remembers a MapActions callback built from the navigation controller and passes it as
 * the sheet's second argument. Trace start and end calls bracket the work only while composition
 * tracing is active.
 */
package parking.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.debugmenu.MapActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/* compiled from: ParkingNavGraph.kt */
public final class ParkingGraphBackScreen implements Function4 {
    public final NavHostController $navController;

    public ParkingGraphBackScreen(NavHostController navHostController) {
        this.$navController = navHostController;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2020584045, i, -1, "nl.talririx.fmx.composables.parking.parkingGraph.<anonymous> (ParkingNavGraph.kt:598)");
        }
        composer.startReplaceGroup(1256684952);
        boolean zChangedInstance = composer.changedInstance(this.$navController);
        Object objRememberedValue = composer.rememberedValue();
        // The callback is rebuilt on first composition, when the slot still holds the empty
        // marker, or when a different controller instance arrives. Otherwise the sheet gets the
        // same lambda object on every recomposition.
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new MapActions(this.$navController, 7);
            composer.updateRememberedValue(objRememberedValue);
        }
        Function0<Unit> function0 = (Function0) objRememberedValue;
        composer.endReplaceGroup();
        // The leading null, together with default mask 1, leaves the sheet's first parameter at
        // its own default.
        ParkingHistorySheetKt.ParkingHistoryBottomSheet(null, function0, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
