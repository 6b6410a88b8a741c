/*
 * Body of a navigation destination for choosing a payment method: on each composition it reports
 * its back stack entry through a SideEffect, reads the view model's loading flag, remembers click
 * callbacks built from the view model, context and nav controller, and draws
 * selectPaymentMethodScreen. Each remembered lambda sits in its own replace group with a fixed
 * key, and every startReplaceGroup must be closed before the next opens so slot positions line up
 * across recompositions.
 */
package app.lambdas;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.features.shared.PaymentMethod4411ViewModel;

import app.norsavex.ui.SelectPaymentMethodScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodManagementGraphContent implements Function4 {
    public final PaymentMethod4411ViewModel $viewModel;
    public final Function1<PaymentMethodManagementDestinations, Unit> $onDestinationSelected;
    public final NavHostController $navController;

    /**
     * Takes the callback first, unlike the field order; all three are kept as given.
     */
    public PaymentMethodManagementGraphContent(Function1<? super PaymentMethodManagementDestinations, Unit> function1, PaymentMethod4411ViewModel paymentMethod4411ViewModel, NavHostController navHostController) {
        this.$onDestinationSelected = (Function1<PaymentMethodManagementDestinations, Unit>) function1;
        this.$viewModel = paymentMethod4411ViewModel;
        this.$navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // A null scope or entry throws; the fourth argument is the change-flag int, used here only
        // for tracing.
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1639798907, intValue, -1, "nl.talririx.fmx.composables.parking.payment_method.paymentMethodManagementGraph.<anonymous> (PaymentMethodManagementNavHost.kt:76)");
        }
        composer.startReplaceGroup(-1991388470);
        Function1<PaymentMethodManagementDestinations, Unit> onDestinationSelected = this.$onDestinationSelected;
        // The non-short-circuit | makes both checks run every time, so the slots each one reads
        // are always consumed in the same order.
        boolean changed = composer.changed(onDestinationSelected) | composer.changedInstance(backStackEntry);
        Object obj5 = composer.rememberedValue();
        // Rebuilt when the callback or entry changed, or on first composition when the slot still
        // holds the Empty marker.
        if (changed || obj5 == Composer.Companion.getEmpty()) {
            obj5 = new ManageDevicesContentUpdater(0, onDestinationSelected, backStackEntry);
            composer.updateRememberedValue(obj5);
        }
        Function0 sideEffect = (Function0) obj5;
        composer.endReplaceGroup();
        // SideEffect runs the lambda after every successful composition, so the destination is
        // reported again on each recomposition.
        EffectsKt.SideEffect(sideEffect, composer, 0);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        PaymentMethod4411ViewModel paymentMethod4411ViewModel = this.$viewModel;
        // Reading the collected state during composition makes a change in isLoadingFlow recompose
        // this body.
        boolean booleanValue = ((Boolean) SnapshotStateKt.collectAsState(paymentMethod4411ViewModel.isLoadingFlow, null, composer, 0, 1).getValue()).booleanValue();
        composer.startReplaceGroup(-1991377660);
        boolean changedInstance = composer.changedInstance(paymentMethod4411ViewModel) | composer.changedInstance(context);
        NavHostController navHostController = this.$navController;
        // Any change to the view model, context or nav controller rebuilds the first click
        // callback.
        boolean changedInstanceWithNav = changedInstance | composer.changedInstance(navHostController);
        Object obj6 = composer.rememberedValue();
        if (changedInstanceWithNav || obj6 == Composer.Companion.getEmpty()) {
            obj6 = new AnimatedContentLambda(paymentMethod4411ViewModel, context, navHostController);
            composer.updateRememberedValue(obj6);
        }
        Function0 function0 = (Function0) obj6;
        // Same pattern, keyed on the view model and nav controller only; the context is not
        // captured.
        composer.endReplaceGroup(); composer.startReplaceGroup(-1991353171); boolean changedInstance2 = composer.changedInstance(paymentMethod4411ViewModel) | composer.changedInstance(navHostController);
        Object obj7 = composer.rememberedValue();
        if (changedInstance2 || obj7 == Composer.Companion.getEmpty()) {
            obj7 = new DeviceItemUpdater(0, paymentMethod4411ViewModel, navHostController);
            composer.updateRememberedValue(obj7);
        }
        Function0 function02 = (Function0) obj7;
        composer.endReplaceGroup(); composer.startReplaceGroup(-1991345401); boolean changedInstance3 = composer.changedInstance(paymentMethod4411ViewModel) | composer.changedInstance(navHostController);
        Object obj8 = composer.rememberedValue();
        if (changedInstance3 || obj8 == Composer.Companion.getEmpty()) {
            obj8 = new SelectPlanAction(0, paymentMethod4411ViewModel, navHostController);
            composer.updateRememberedValue(obj8);
        }
        Function0 function03 = (Function0) obj8;
        composer.endReplaceGroup(); composer.startReplaceGroup(-1991336003); Object obj9 = composer.rememberedValue();
        // No keys: built once and kept for the life of this slot.
        if (obj9 == Composer.Companion.getEmpty()) {
            obj9 = new androidx.room.l(1);
            composer.updateRememberedValue(obj9);
        }
        Function1 function1 = (Function1) obj9;
        composer.endReplaceGroup();
        // The trailing 1 is the default mask, so the first argument, passed as null, takes its
        // default.
        SelectPaymentMethodScreenKt.selectPaymentMethodScreen(null, booleanValue, function0, function02, function03, function1, composer, 196608, 1);
        // Pairs with the traceEventStart above when tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
