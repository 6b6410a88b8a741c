/*
 * Navigation-graph destination content that shows ParkingOnboardingBottomSheet with a sheet state
 * that starts expanded. It first builds that state from a remembered confirm-value callback. It
 * then remembers two actions: a DispatchingAction over the back-navigation view model and a
 * NavigationAction over the context and navigation controller. Each remembered value sits in its
 * own replace group and is rebuilt only when the inputs it captures change, so the sheet receives
 * stable callbacks across recompositions.
 */
package parking.ui;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.callbacks5.NavigationAction;
import app.map2.ParkingBackNavigation;
import app.sheets.SheetValueCallbacks;
import sheet.AnimatedStateCollector;
import sheet.AnimatedStateFactory;
import sheet.BottomSheetState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import quaradex.DispatchingAction;

/* compiled from: ParkingNavGraph.kt */
public final class ParkingGraphContextScreen implements Function4 {
    public final NavHostController $navController;
    public final ParkingBackNavigation $viewModel;
    public final Context $context;

    public ParkingGraphContextScreen(NavHostController navHostController, ParkingBackNavigation parkingBackNavigation, Context context) {
        this.$navController = navHostController;
        this.$viewModel = parkingBackNavigation;
        this.$context = context;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1879361075, i, -1, "nl.talririx.fmx.composables.parking.parkingGraph.<anonymous> (ParkingNavGraph.kt:114)");
        }
        // Initial value handed to rememberSheetState, so the sheet state is created already
        // expanded.
        SheetValue3 initialValue = SheetValue3.Expanded;
        composer.startReplaceGroup(1256041192);
        Object confirmValue = composer.rememberedValue();
        // This callback captures nothing, so it is built once, while the slot holds the empty
        // marker. No changed check is needed.
        if (confirmValue == Composer.Companion.getEmpty()) {
            confirmValue = new SheetValueCallbacks(8);
            composer.updateRememberedValue(confirmValue);
        }
        Function1 confirmValueChange = (Function1) confirmValue;
        composer.endReplaceGroup();
        // AnimatedStateCollector wraps the remembered sheet state into the BottomSheetState type
        // that the onboarding sheet takes.
        BottomSheetState bottomSheetState = AnimatedStateCollector.rememberBottomSheetState(AnimatedStateFactory.rememberSheetState(initialValue, confirmValueChange, null, composer, 54, 60), composer, 0);
        Modifier.Companion modifier = Modifier.Companion;
        composer.startReplaceGroup(1256054105);
        // This uses changed, which compares with equals, rather than changedInstance. A
        // replacement view model that compares equal therefore keeps the old action.
        boolean zChanged = composer.changed(this.$viewModel);
        Object objRememberedValue = composer.rememberedValue();
        if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new DispatchingAction(this.$viewModel, 9);
            composer.updateRememberedValue(objRememberedValue);
        }
        Function0<Unit> function0 = (Function0) objRememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1256057108);
        // The bitwise OR makes both changedInstance calls run, so each consumes its slot on every
        // pass. The action is rebuilt when either the context or the controller is a different
        // object.
        boolean zChangedInstance = composer.changedInstance(this.$context) | composer.changedInstance(this.$navController);
        Context context = this.$context;
        NavHostController navHostController = this.$navController;
        Object objRememberedValue2 = composer.rememberedValue();
        if (zChangedInstance || objRememberedValue2 == Composer.Companion.getEmpty()) {
            objRememberedValue2 = new NavigationAction(3, context, navHostController);
            composer.updateRememberedValue(objRememberedValue2);
        }
        Function0<Unit> function02 = (Function0) objRememberedValue2;
        composer.endReplaceGroup();
        // The modifier, controller, both remembered actions and the expanded sheet state are
        // passed in together, in this order.
        ParkingOnboardingBottomSheetKt.ParkingOnboardingBottomSheet(modifier, this.$navController, function0, function02, bottomSheetState, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
