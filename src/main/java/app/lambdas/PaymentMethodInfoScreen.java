/*
 * Composable body for the selected payment method destination. It registers a side effect that
 * decodes the entry's ActivateSelectedPaymentMethod route and reports it through onNavigate, and
 * it asks the view model to keep refreshing the user's payment method. It merges four view model
 * flows into one PaymentMethodInfo, collected as lifecycle-aware state. That info goes to
 * SelectedPaymentMethodScreen along with a remembered handler, which navigates to the payment
 * method route and cancels the refresh, and a remembered SlideLambda.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.Unit;
import app.features.shared.PaymentMethod4411ViewModel;
import app.norsavex.ui.PaymentMethodInfo;
import app.norsavex.ui.SelectedPaymentMethodScreenKt;

public final class PaymentMethodInfoScreen implements Function4 {
    public final Function1<PaymentMethodManagementDestinations, Unit> onNavigate;
    public final PaymentMethod4411ViewModel viewModel;
    public final NavHostController navController;

    public PaymentMethodInfoScreen(Function1<? super PaymentMethodManagementDestinations, Unit> onNavigate, PaymentMethod4411ViewModel paymentMethodViewModel, NavHostController navController) {
        this.onNavigate = (Function1<PaymentMethodManagementDestinations, Unit>) onNavigate;
        this.viewModel = paymentMethodViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object backStackEntry, Object composerObject, Object changed) {
        NavBackStackEntry entry = (NavBackStackEntry) backStackEntry;
        Composer composer = (Composer) composerObject;
        if (ComposerKt.isTraceInProgress()) {
            // Tracing starts here and ends just before the return, but only while a composition
            // trace is active.
            ComposerKt.traceEventStart(-761338654, ((Number) changed).intValue(), -1, "nl.talririx.fmx.composables.parking.payment_method.paymentMethodManagementGraph.<anonymous> (PaymentMethodManagementNavHost.kt:275)");
        }
        composer.startReplaceGroup(-1991074054);
        Function1<PaymentMethodManagementDestinations, Unit> onNavigate = this.onNavigate;
        // Both checks run without short-circuiting so their slots stay in step; a new onNavigate
        // or a new entry rebuilds the handler.
        boolean invalid = composer.changed(onNavigate) | composer.changedInstance(entry);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new ActivateSelectedRouteArgs(onNavigate, entry);
            composer.updateRememberedValue(remembered);
        }
        Function0 sideEffectCallback = (Function0) remembered;
        composer.endReplaceGroup();
        // Runs after every successful composition, so the route is decoded and reported again on
        // each recomposition.
        EffectsKt.SideEffect(sideEffectCallback, composer, 0);
        PaymentMethod4411ViewModel paymentMethodViewModel = this.viewModel;
        // Called directly in the composition body rather than inside an effect, so it runs again
        // on every recomposition of this destination.
        paymentMethodViewModel.refreshUserPaymentMethodAsLongAsNeeded();
        composer.startReplaceGroup(-1991058039);
        Object remembered2 = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (remembered2 == companion.getEmpty()) {
            // Remembered without keys, so one transform instance serves the whole composition; it
            // keeps no state between calls because its invoke copies the inputs into a new
            // instance.
            remembered2 = new PaymentInfoCollector(5, null);
            composer.updateRememberedValue(remembered2);
        }
        // combine emits only after each of the four flows has emitted at least once, and then
        // again whenever any one of them emits; for example, a new expiry string alone gives a new
        // PaymentMethodInfo built with the other three latest values.
        Function5 combineTransform = (Function5) remembered2;
        composer.endReplaceGroup();
        // The placeholder with all parameters defaulted is shown until the
        // combined flow emits its first value.
        PaymentMethodInfo paymentMethodInfo = (PaymentMethodInfo) FlowExtKt.collectAsStateWithLifecycle((Flow) FlowKt.combine(paymentMethodViewModel.paymentMethodFlow, paymentMethodViewModel.paymentMethodTypeFlow, paymentMethodViewModel.paymentMethodValueFlow, paymentMethodViewModel.paymentMethodExpiryFlow, combineTransform), (Object) new PaymentMethodInfo(), (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 14).getValue();
        composer.startReplaceGroup(-1991032971);
        NavHostController navController = this.navController;
        // The handler captures both the controller and the view model, so it is rebuilt when
        // either instance changes.
        boolean invalid2 = composer.changedInstance(navController) | composer.changedInstance(paymentMethodViewModel);
        Object remembered3 = composer.rememberedValue();
        if (invalid2 || remembered3 == companion.getEmpty()) {
            // Kind 0 of PaymentMethodActionHandler navigates to the payment method route first and
            // then cancels the view model's refresh.
            remembered3 = new PaymentMethodActionHandler(0, navController, paymentMethodViewModel);
            composer.updateRememberedValue(remembered3);
        }
        Function0 onChangePaymentMethod = (Function0) remembered3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1991026115);
        Object remembered4 = composer.rememberedValue();
        if (remembered4 == companion.getEmpty()) {
            // No keys are checked, so this is created once and reused on every recomposition.
            remembered4 = new SlideLambda(0);
            composer.updateRememberedValue(remembered4);
        }
        Function1 slideCallback = (Function1) remembered4;
        composer.endReplaceGroup();
        SelectedPaymentMethodScreenKt.SelectedPaymentMethodScreen(null, paymentMethodInfo, false, null, onChangePaymentMethod, slideCallback, composer, 196992, 9);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
