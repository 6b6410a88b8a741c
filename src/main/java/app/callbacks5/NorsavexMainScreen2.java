/*
 * Renders the phone number step. invoke() collects the phone number, country and terms-accepted
 * flows of the activation view model into Compose state. It remembers four callbacks keyed on that
 * view model, the last also on the navigation controller, and passes the values and callbacks to
 * PhoneNumber4411Screen. After the screen call it labels the current back stack destination.
 * Because that step runs inside the composable body, it repeats on every recomposition, not just
 * once.
 */
package app.callbacks5;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import app.countries.Country2;
import app.features.shared.Activate4411ViewModel;
import app.norsavex.ui.PhoneNumber4411ScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable body for one norsavex graph destination. It reads phone number, country and terms from
 * the activation view model and renders the phone number screen with four callbacks.
 */
public final class NorsavexMainScreen2 implements Function4 {
    public final Activate4411ViewModel viewModel;
    public final NavHostController navController;

    public NorsavexMainScreen2(Activate4411ViewModel activate4411ViewModel, NavHostController navHostController) {
        this.viewModel = activate4411ViewModel;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // A null scope or entry throws at once; the change flags feed only the trace call.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changedFlags = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(775867784, changedFlags, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:195)");
        }
        Activate4411ViewModel activate4411ViewModel = this.viewModel;
        // Each of the three collected states subscribes this composition, so a new value in any of
        // the flows recomposes the whole destination.
        State phoneNumberState = SnapshotStateKt.collectAsState(activate4411ViewModel.phoneNumberFlow, null, composer, 0, 1);
        State countryState = SnapshotStateKt.collectAsState(activate4411ViewModel.countryFlow, null, composer, 0, 1);
        State termsAcceptedState = SnapshotStateKt.collectAsState(activate4411ViewModel.termsAcceptedFlow, null, composer, 0, 1);
        Modifier.Companion companion = Modifier.Companion;
        String phoneNumber = (String) phoneNumberState.getValue();
        // Unboxing requires the terms flow to hold a non-null Boolean; null would throw
        // NullPointerException here.
        boolean termsAccepted = ((Boolean) termsAcceptedState.getValue()).booleanValue();
        Country2 country = (Country2) countryState.getValue();
        composer.startReplaceGroup(148406040);
        boolean changed = composer.changedInstance(activate4411ViewModel);
        Object remembered = composer.rememberedValue();
        // The slot is Empty on the first composition, so the callback is built then, and
        // afterwards only when the view model instance changes.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new androidx.room.m_2(activate4411ViewModel, 1);
            composer.updateRememberedValue(remembered);
        }
        Function1 function1 = (Function1) remembered;
        composer.endReplaceGroup();
        composer.startReplaceGroup(148409844);
        boolean changed2 = composer.changedInstance(activate4411ViewModel);
        Object remembered2 = composer.rememberedValue();
        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new ComposeSingletons(activate4411ViewModel, 0);
            composer.updateRememberedValue(remembered2);
        }
        Function1 function12 = (Function1) remembered2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(148413623);
        boolean changed3 = composer.changedInstance(activate4411ViewModel);
        Object remembered3 = composer.rememberedValue();
        if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
            remembered3 = new RouteOverlayCallback(activate4411ViewModel, 0);
            composer.updateRememberedValue(remembered3);
        }
        Function1 function13 = (Function1) remembered3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(148417152);
        boolean changed4 = composer.changedInstance(activate4411ViewModel);
        NavController navController = this.navController;
        // Both changedInstance calls run before the OR, since each consumes its own composer slot;
        // a new view model or a new controller rebuilds the DeferredAction.
        boolean changedAny = changed4 | composer.changedInstance(navController);
        Object remembered4 = composer.rememberedValue();
        if (changedAny || remembered4 == Composer.Companion.getEmpty()) {
            remembered4 = new DeferredAction(0, activate4411ViewModel, navController);
            composer.updateRememberedValue(remembered4);
        }
        Function0 function0 = (Function0) remembered4;
        composer.endReplaceGroup();
        // Argument order counts: the three Function1 callbacks come in the order m_2,
        // ComposeSingletons, RouteOverlayCallback, then the DeferredAction as the single
        // no-argument callback.
        PhoneNumber4411ScreenKt.PhoneNumber4411Screen(companion, phoneNumber, termsAccepted, country, function1, function12, function13, function0, composer, 6);
        // Both lookups may return null, and then no label is set. Otherwise the destination label
        // becomes the ActivatePhoneNumber destination's name.
        NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
        if (currentBackStackEntry != null) {
            NavDestination destination = currentBackStackEntry.getDestination();
            if (destination != null) {
                destination.setLabel(NorsavexDestination.ActivatePhoneNumberDestination.INSTANCE.toString());
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
