/*
 * Body of the navigation destination that shows the selected payment method: it reports its back
 * stack entry through a SideEffect, asks the view model to refresh the user's method, combines
 * four view model flows into one PaymentMethodInfo and draws SelectedPaymentMethodScreen with
 * remembered navigation callbacks. Each remembered value sits in its own keyed replace group,
 * opened and closed in sequence, so slots line up across recompositions.
 */
package app.lambdas;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.features.shared.PaymentMethod4411ViewModel;

import app.norsavex.ui.PaymentMethodInfo;
import app.norsavex.ui.SelectedPaymentMethodScreenKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodManagementScreenContent implements Function4 {

    public final PaymentMethod4411ViewModel viewModel;
    public final NavHostController navController;
    public final Function1<PaymentMethodManagementDestinations, Unit> onNavigate;

    public PaymentMethodManagementScreenContent(Function1<? super PaymentMethodManagementDestinations, Unit> function1, PaymentMethod4411ViewModel paymentMethod4411ViewModel, NavHostController navHostController) {
        this.onNavigate = (Function1<PaymentMethodManagementDestinations, Unit>) function1;
        this.viewModel = paymentMethod4411ViewModel;
        this.navController = navHostController;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // A null scope or entry throws; the fourth argument is the change-flag int, used only for
        // tracing.
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1948315996, intValue, -1, "nl.talririx.fmx.composables.parking.payment_method.paymentMethodManagementGraph.<anonymous> (PaymentMethodManagementNavHost.kt:119)");
        }
        composer.startReplaceGroup(-1991315246);
        Function1<PaymentMethodManagementDestinations, Unit> onNavigate = this.onNavigate;
        // Both checks always run because of the non-short-circuit |, which keeps slot reads in a
        // fixed order.
        boolean changed = composer.changed(onNavigate) | composer.changedInstance(backStackEntry);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavActionLambda(0, onNavigate, backStackEntry);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 sideEffect = (Function0) rememberedValue;
        composer.endReplaceGroup();
        // Runs after every successful composition, reporting this destination again on each
        // recomposition.
        EffectsKt.SideEffect(sideEffect, composer, 0);
        PaymentMethod4411ViewModel viewModel = this.viewModel;
        // Called directly in composition, so it runs on every recomposition of this body, not
        // once.
        viewModel.refreshUserPaymentMethodAsLongAsNeeded();
        composer.startReplaceGroup(-1991299479);
        Object rememberedValue2 = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue2 == companion.getEmpty()) {
            // Built once with arity 5 and no continuation; it serves only as the combine
            // transform.
            rememberedValue2 = new PaymentMethodInfoCollector(5, null);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function5 combineInfo = (Function5) rememberedValue2;
        composer.endReplaceGroup();
        // combine emits only after all four flows have emitted, so an empty PaymentMethodInfo is
        // shown until then; mask 14 leaves owner, minimum state and context at their defaults, so
        // collection follows the lifecycle's STARTED state.
        PaymentMethodInfo value = (PaymentMethodInfo) FlowExtKt.collectAsStateWithLifecycle((Flow) FlowKt.combine(viewModel.paymentMethodFlow, viewModel.paymentMethodTypeFlow, viewModel.paymentMethodValueFlow, viewModel.paymentMethodExpiryFlow, combineInfo), (Object) new PaymentMethodInfo(), (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 14).getValue();
        composer.startReplaceGroup(-1991274411);
        NavHostController navController = this.navController;
        PaymentMethod4411ViewModel viewModel2 = this.viewModel;
        boolean changedInstance = composer.changedInstance(navController) | composer.changedInstance(viewModel2);
        Object rememberedValue3 = composer.rememberedValue();
        // Rebuilt when the nav controller or view model instance changes, or on first composition.
        if (changedInstance || rememberedValue3 == companion.getEmpty()) {
            rememberedValue3 = new NavAndSettingsAction(0, navController, viewModel2);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function0 function0 = (Function0) rememberedValue3;
        composer.endReplaceGroup(); composer.startReplaceGroup(-1991267554); Object obj5 = composer.rememberedValue();
        // No keys: created once for this slot.
        if (obj5 == companion.getEmpty()) {
            obj5 = new SlideLambda(0);
            composer.updateRememberedValue(obj5);
        }
        Function1 function1 = (Function1) obj5;
        composer.endReplaceGroup();
        // Default mask 9 covers the first and fourth arguments, both passed as null; the third,
        // false, is passed explicitly.
        SelectedPaymentMethodScreenKt.SelectedPaymentMethodScreen(null, value, false, null, function0, function1, composer, 196992, 9);
        // Closes the trace opened at the top when tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
