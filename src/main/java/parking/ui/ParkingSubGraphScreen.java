/*
 * Shows the payment-method selection destination. invoke collects the payment view model's
 * isLoadingFlow as Compose State, so each new loading value recomposes this block. It then builds
 * four callbacks, each cached with remember in its own replace group and keyed only on the
 * instances that callback captures. It passes the padded modifier, the loading flag and the
 * callbacks to selectPaymentMethodScreen.
 */
package parking.ui;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.pro.pricing.ClickAction;
import app.features.shared.PaymentMethod4411ViewModel;
import app.norsavex.ui.SelectPaymentMethodScreenKt;
import caltavio.ActionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class ParkingSubGraphScreen implements Function4 {
    public final PaymentMethod4411ViewModel paymentMethodViewModel;
    public final PaddingValues paddingValues;
    public final NavHostController navController;
    public final ParkingBottomSheetViewModel bottomSheetViewModel;

    public ParkingSubGraphScreen(PaymentMethod4411ViewModel paymentMethod4411ViewModel, PaddingValues paddingValues, NavHostController navHostController, ParkingBottomSheetViewModel parkingBottomSheetViewModel) {
        this.paymentMethodViewModel = paymentMethod4411ViewModel;
        this.paddingValues = paddingValues;
        this.navController = navHostController;
        this.bottomSheetViewModel = parkingBottomSheetViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // Casts fail with ClassCastException on a wrong argument type, and null scope or entry
        // fails here. The changed mask is used only for tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1713184344, intValue, -1, "nl.talririx.fmx.composables.parking.parkingSubGraph.<anonymous> (ParkingSubGraph.kt:660)");
        }
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // Reading the returned State's value below subscribes this composition to it.
        State stateCollectAsState = SnapshotStateKt.collectAsState(this.paymentMethodViewModel.isLoadingFlow, null, composer, 0, 1);
        Modifier modifierPadding = PaddingKt.padding(Modifier.Companion, this.paddingValues);
        // Unboxing assumes the flow never emits null; a null value would throw here.
        boolean isLoading = ((Boolean) stateCollectAsState.getValue()).booleanValue();
        composer.startReplaceGroup(-1265348721);
        // Keyed on context as well as the view model and controller, because ParkingActionCallback
        // captures all three; the | form evaluates and records each key.
        boolean zChangedInstance = composer.changedInstance(this.paymentMethodViewModel) | composer.changedInstance(context) | composer.changedInstance(this.navController);
        NavHostController navHostController = this.navController;
        PaymentMethod4411ViewModel paymentMethod4411ViewModel = this.paymentMethodViewModel;
        Object objRememberedValue = composer.rememberedValue();
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
            // The literal 0 is passed through positionally as ParkingActionCallback expects; the
            // captured locals are the same field values read above.
            objRememberedValue = new ParkingActionCallback(paymentMethod4411ViewModel, context, 0, navHostController);
            composer.updateRememberedValue(objRememberedValue);
        }
        Function0 function0 = (Function0) objRememberedValue;
        // Closing the previous group before opening the next keeps each remembered slot in its own
        // group. This callback does not capture context, so context is not a key.
        composer.endReplaceGroup(); composer.startReplaceGroup(-1265326322); boolean zChangedInstance2 = composer.changedInstance(this.paymentMethodViewModel) | composer.changedInstance(this.navController);
        NavHostController navHostController2 = this.navController;
        PaymentMethod4411ViewModel paymentMethod4411ViewModel2 = this.paymentMethodViewModel;
        Object objRememberedValue2 = composer.rememberedValue();
        if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
            // The 1 is passed as-is; a new ClickAction is created only on first composition or
            // when the view model or controller instance changes.
            objRememberedValue2 = new ClickAction(1, paymentMethod4411ViewModel2, navHostController2);
            composer.updateRememberedValue(objRememberedValue2);
        }
        Function0 function02 = (Function0) objRememberedValue2;
        composer.endReplaceGroup(); composer.startReplaceGroup(-1265318968); boolean zChangedInstance3 = composer.changedInstance(this.paymentMethodViewModel) | composer.changedInstance(this.navController);
        NavHostController navHostController3 = this.navController;
        PaymentMethod4411ViewModel paymentMethod4411ViewModel3 = this.paymentMethodViewModel;
        Object objRememberedValue3 = composer.rememberedValue();
        if (zChangedInstance3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
            // Type 0 selects the branch of PaymentActionHandler that sets the selected payment
            // method, enables it on the view model and navigates to SelectedPaymentMethod.
            objRememberedValue3 = new PaymentActionHandler(0, paymentMethod4411ViewModel3, navHostController3);
            composer.updateRememberedValue(objRememberedValue3);
        }
        Function0 function03 = (Function0) objRememberedValue3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265309903);
        boolean zChangedInstance4 = composer.changedInstance(this.bottomSheetViewModel);
        Object objRememberedValue4 = composer.rememberedValue();
        if (zChangedInstance4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
            // Keyed only on bottomSheetViewModel. The 11 is passed as-is, and the result is used
            // as a Function1.
            objRememberedValue4 = new ActionHandler(this.bottomSheetViewModel, 11);
            composer.updateRememberedValue(objRememberedValue4);
        }
        composer.endReplaceGroup();
        // The three Function0 callbacks are passed in the order ParkingActionCallback,
        // ClickAction, PaymentActionHandler; changing that order would attach them to different
        // slots in the screen.
        SelectPaymentMethodScreenKt.selectPaymentMethodScreen(modifierPadding, isLoading, function0, function02, function03, (Function1) objRememberedValue4, composer, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
