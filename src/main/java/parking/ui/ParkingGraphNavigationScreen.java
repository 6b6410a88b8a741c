/*
 * Navigation-graph destination content that shows LicensePlateManagementBottomSheet with a plain
 * Modifier. A ServiceActions callback over the navigation controller is remembered in a replace
 * group and rebuilt only on first composition or when the controller instance changes. This keeps
 * the sheet's first argument stable across recompositions. Tracing calls wrap the body only while
 * a trace is in progress.
 */
package parking.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.debugmenu.ServiceActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import parking.licenseplate.bottomsheet.LicensePlateManagementBottomSheetKt;

/* compiled from: ParkingNavGraph.kt */
public final class ParkingGraphNavigationScreen implements Function4 {
    public final NavHostController $navController;

    public ParkingGraphNavigationScreen(NavHostController navHostController) {
        this.$navController = navHostController;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-214460754, i, -1, "nl.talririx.fmx.composables.parking.parkingGraph.<anonymous> (ParkingNavGraph.kt:630)");
        }
        Modifier.Companion modifier = Modifier.Companion;
        composer.startReplaceGroup(1256723448);
        boolean zChangedInstance = composer.changedInstance(this.$navController);
        Object objRememberedValue = composer.rememberedValue();
        // The empty marker means this group has never stored a value, which covers the first
        // composition.
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new ServiceActions(this.$navController, 7);
            composer.updateRememberedValue(objRememberedValue);
        }
        Function0<Unit> function0 = (Function0) objRememberedValue;
        composer.endReplaceGroup();
        // The callback comes first and the modifier second here. The null third argument with
        // default mask 4 leaves that parameter at the sheet's default.
        LicensePlateManagementBottomSheetKt.LicensePlateManagementBottomSheet(function0, modifier, null, composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
