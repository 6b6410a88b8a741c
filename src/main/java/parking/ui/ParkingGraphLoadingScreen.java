/*
 * Navigation-graph destination content that shows PaymentMethodBottomSheet. Inside a replace group
 * it remembers a ScreenActions callback over the navigation controller. The callback is rebuilt on
 * first composition or when a different controller instance is passed, and is handed to the sheet
 * as its second argument.
 */
package parking.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.dialogs.ScreenActions;
import app.lambdas.PaymentMethodBottomSheetKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/* compiled from: ParkingNavGraph.kt */
public final class ParkingGraphLoadingScreen implements Function4 {
    public final NavHostController $navController;

    public ParkingGraphLoadingScreen(NavHostController navHostController) {
        this.$navController = navHostController;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1845461743, i, -1, "nl.talririx.fmx.composables.parking.parkingGraph.<anonymous> (ParkingNavGraph.kt:664)");
        }
        composer.startReplaceGroup(1256760528);
        // changedInstance compares by identity, so a new controller object that equals the old one
        // still rebuilds the callback.
        boolean zChangedInstance = composer.changedInstance(this.$navController);
        Object objRememberedValue = composer.rememberedValue();
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new ScreenActions(this.$navController, 5);
            composer.updateRememberedValue(objRememberedValue);
        }
        Function0<Unit> function0 = (Function0) objRememberedValue;
        composer.endReplaceGroup();
        // Passing null with default mask 1 lets the sheet use its own default for the first
        // parameter. Changed mask 0 claims nothing about whether the arguments are unchanged.
        PaymentMethodBottomSheetKt.PaymentMethodBottomSheet(null, function0, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
