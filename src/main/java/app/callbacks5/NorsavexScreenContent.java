/*
 * Each composition first asks the payment view model to refresh the user's payment method. It then
 * combines four of that view model's flows into one PaymentMethodInfo, collected with lifecycle
 * awareness, and passes it to SelectedPaymentMethodScreen with two remembered callbacks.
 * NavigateToStartAction is rebuilt whenever the plate view model, navigation controller or payment
 * view model instance changes, and MultiActionCallback only when the callbacks object changes.
 * Until the combined flow emits, the screen receives an empty PaymentMethodInfo.
 */
package app.callbacks5;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import activities.NorsavexHistoryViewModel;

import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import app.norsavex.ui.PaymentMethodInfo;
import app.norsavex.ui.SelectedPaymentMethodScreenKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable content for the selected-payment-method destination of the norsavex graph.
 */
public final class NorsavexScreenContent implements Function4 {

    public final PaymentMethod4411ViewModel state;
    public final LicensePlate4411ViewModel viewModel;

    public final NavHostController navController;
    public final NorsavexHistoryViewModel callbacks;

    public NorsavexScreenContent(NavHostController navController, NorsavexHistoryViewModel callbacks, LicensePlate4411ViewModel viewModel, PaymentMethod4411ViewModel state) {
        this.state = state;
        this.viewModel = viewModel;
        this.navController = navController;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changedFlags = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(569275396, changedFlags, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:399)");
        }
        PaymentMethod4411ViewModel paymentMethod4411ViewModel = this.state;
        // This runs on every recomposition, not once per entry, so any guard against repeated work
        // has to live inside refreshUserPaymentMethodAsLongAsNeeded.
        paymentMethod4411ViewModel.refreshUserPaymentMethodAsLongAsNeeded();
        composer.startReplaceGroup(148699790);
        Object next = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // The transform is remembered without change keys. Its invoke copies the arguments into a
        // new collector, so the remembered instance only acts as a factory and never needs
        // rebuilding.
        if (next == companion.getEmpty()) {
            // Arity 5 counts the four flow values plus the continuation.
            next = new PaymentMethodInfoCollector(5, null);
            composer.updateRememberedValue(next);
        }
        Function5 transform = (Function5) next;
        composer.endReplaceGroup();
        // combine waits until each of the four flows has emitted, then reruns the transform on
        // every later emission. The argument order fixes the mapping: paymentMethodFlow becomes
        // primary, paymentMethodTypeFlow becomes secondary, paymentMethodValueFlow becomes name,
        // and paymentMethodExpiryFlow becomes description.
        PaymentMethodInfo paymentMethodInfo = (PaymentMethodInfo) FlowExtKt.collectAsStateWithLifecycle((Flow) FlowKt.combine(paymentMethod4411ViewModel.paymentMethodFlow, paymentMethod4411ViewModel.paymentMethodTypeFlow, paymentMethod4411ViewModel.paymentMethodValueFlow, paymentMethod4411ViewModel.paymentMethodExpiryFlow, transform), new PaymentMethodInfo(), (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 14).getValue();
        composer.startReplaceGroup(148723304);
        // The non-short-circuit OR runs all three changedInstance calls, so each value is recorded
        // on every pass.
        boolean zChangedInstance = composer.changedInstance(this.viewModel) | composer.changedInstance(this.navController) | composer.changedInstance(paymentMethod4411ViewModel);
        Object next2 = composer.rememberedValue();
        if (zChangedInstance || next2 == companion.getEmpty()) {
            next2 = new NavigateToStartAction(this.navController, this.viewModel, paymentMethod4411ViewModel);
            composer.updateRememberedValue(next2);
        }
        composer.endReplaceGroup();
        composer.startReplaceGroup(148745354);
        NorsavexHistoryViewModel norsavexHistoryViewModel = this.callbacks;
        boolean zChangedInstance2 = composer.changedInstance(norsavexHistoryViewModel);
        Object next3 = composer.rememberedValue();
        // The callback is rebuilt only when the callbacks object is a new instance or the slot is
        // still empty.
        if (zChangedInstance2 || next3 == companion.getEmpty()) {
            next3 = new MultiActionCallback(norsavexHistoryViewModel, 0);
            composer.updateRememberedValue(next3);
        }
        composer.endReplaceGroup();
        // The navigate action and the callback sit in the fourth and sixth positions, and true is
        // a fixed third argument.
        SelectedPaymentMethodScreenKt.SelectedPaymentMethodScreen(null, paymentMethodInfo, true, (Function0) next2, null, (Function1) next3, composer, 384, 17);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
