/*
 * Composable body for the ActivateComplete destination, invoked with a scope, the back stack
 * entry, the composer and the changed flags. It registers a side effect that decodes the entry's
 * route arguments and reports them through onNavigate, then renders the activate-complete screen
 * in the parking state. Each callback is cached in the composer's remembered slots and rebuilt
 * only when a value it captures changes, so recomposition keeps the same instances.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.navigation.NavBackStackEntry;

import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import norsavex.RoadUsageState;
import norsavex.NorsavexScreens;

public final class ActivateCompleteScreen implements Function4 {
    public final Function1<PaymentMethodManagementDestinations, Unit> onNavigate;
    public final Function0<Unit> onBack;

    public ActivateCompleteScreen(Function1<? super PaymentMethodManagementDestinations, Unit> onNavigate, Function0<Unit> onBack) {
        this.onNavigate = (Function1<PaymentMethodManagementDestinations, Unit>) onNavigate;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object scope, Object backStackEntry, Object composerObject, Object changedFlags) {
        NavBackStackEntry entry = (NavBackStackEntry) backStackEntry;
        Composer composer = (Composer) composerObject;
        if (ComposerKt.isTraceInProgress()) {
            // Tracing starts here and ends just before the return, but only while a composition
            // trace is being recorded.
            ComposerKt.traceEventStart(-167849983, ((Number) changedFlags).intValue(), -1, "nl.talririx.fmx.composables.parking.payment_method.paymentMethodManagementGraph.<anonymous> (PaymentMethodManagementNavHost.kt:316)");
        }
        composer.startReplaceGroup(-1991007123);
        Function1<PaymentMethodManagementDestinations, Unit> onNavigate = this.onNavigate;
        // Uses a non-short-circuit OR so both changed checks run and update their slots every
        // time; the handler is rebuilt if either onNavigate or the entry differs from the last
        // composition.
        boolean invalid = composer.changed(onNavigate) | composer.changedInstance(entry);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new ActivateCompleteActionHandler(0, onNavigate, entry);
            composer.updateRememberedValue(remembered);
        }
        Function0 sideEffectCallback = (Function0) remembered;
        composer.endReplaceGroup();
        // SideEffect runs the handler after every successful composition, so the decoded route is
        // reported again on each recomposition, not only the first.
        EffectsKt.SideEffect(sideEffectCallback, composer, 0);
        RoadUsageState.ParkingState currentState = RoadUsageState.ParkingState.INSTANCE;
        composer.startReplaceGroup(-1990998966);
        Function0<Unit> onBack = this.onBack;
        boolean changed = composer.changed(onBack);
        Object remembered2 = composer.rememberedValue();
        if (changed || remembered2 == Composer.Companion.getEmpty()) {
            // Wraps onBack so the screen gets a stable callback that forwards to it; the wrapper
            // is replaced only when onBack changes.
            remembered2 = new CallbackDelegate(onBack, 0);
            composer.updateRememberedValue(remembered2);
        }
        Function0 onBackCallback = (Function0) remembered2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1991000034);
        Object remembered3 = composer.rememberedValue();
        // No keys are checked, so the SlideLambda is created once for this slot and kept for the
        // life of the composition.
        if (remembered3 == Composer.Companion.getEmpty()) {
            remembered3 = new SlideLambda(0);
            composer.updateRememberedValue(remembered3);
        }
        Function1 semanticsCallback = (Function1) remembered3;
        composer.endReplaceGroup();
        NorsavexScreens.ActivateCompleteScreen(null, onBackCallback, semanticsCallback, currentState, composer, 3456, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
