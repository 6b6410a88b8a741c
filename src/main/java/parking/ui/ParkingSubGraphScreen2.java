/*
 * Navigation destination content that shows SelectedPaymentMethodScreen for the payment-method
 * view model. On each composition it asks the view model to refresh the user's payment method. It
 * merges four of the view model's flows into a single PaymentMethodInfo state using a remembered
 * combiner, and reads the current value. It then remembers a PaymentMethodAction over the
 * navigation controller and view model, plus a DispatchLambda over the bottom-sheet view model.
 * Finally it passes the padded modifier, the info and both callbacks to the screen.
 */
package parking.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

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
import caltavio.DispatchLambda;

/* compiled from: ParkingSubGraph.kt */
public final class ParkingSubGraphScreen2 implements Function4 {
    public final PaymentMethod4411ViewModel $viewModel;
    public final PaddingValues $contentPadding;
    public final NavHostController $navController;
    public final ParkingBottomSheetViewModel $stateHolder;

    public ParkingSubGraphScreen2(PaymentMethod4411ViewModel paymentMethod4411ViewModel, PaddingValues paddingValues, NavHostController navHostController, ParkingBottomSheetViewModel animatedContentLambda) {
        this.$viewModel = paymentMethod4411ViewModel;
        this.$contentPadding = paddingValues;
        this.$navController = navHostController;
        this.$stateHolder = animatedContentLambda;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-669396375, i, -1, "nl.talririx.fmx.composables.parking.parkingSubGraph.<anonymous> (ParkingSubGraph.kt:789)");
        }
        PaymentMethod4411ViewModel viewModel = this.$viewModel;
        // This is called directly in the composable body, so it runs on every composition and
        // recomposition of this destination, not only the first.
        viewModel.refreshUserPaymentMethodAsLongAsNeeded();
        composer.startReplaceGroup(-1265151314);
        Object combinerValue = composer.rememberedValue();
        // The combiner captures nothing, so it is built once, while the slot is empty, and later
        // compositions reuse the same instance.
        if (combinerValue == Composer.Companion.getEmpty()) {
            combinerValue = new PaymentMethodInfoCoroutine2(5, null);
            composer.updateRememberedValue(combinerValue);
        }
        Function5 combiner = (Function5) combinerValue;
        composer.endReplaceGroup();
        // combine emits only after all four flows have emitted at least once. Until then the state
        // holds a default PaymentMethodInfo. The three nulls with default mask 14 select the
        // library defaults for lifecycle owner, minimum state and context, so collection pauses
        // while that lifecycle is below the minimum state.
        State paymentMethodInfoState = FlowExtKt.collectAsStateWithLifecycle(
                (Flow) FlowKt.combine(viewModel.paymentMethodFlow, viewModel.paymentMethodTypeFlow,
                        viewModel.paymentMethodValueFlow, viewModel.paymentMethodExpiryFlow, combiner),
                (Object) new PaymentMethodInfo(), (LifecycleOwner) null, (Lifecycle.State) null,
                (CoroutineContext) null, composer, 0, 14);
        // Insets the screen by the content padding captured at construction.
        Modifier modifierPadding = PaddingKt.padding(Modifier.Companion, this.$contentPadding);
        PaymentMethodInfo paymentMethodInfo = (PaymentMethodInfo) paymentMethodInfoState.getValue();
        composer.startReplaceGroup(-1265125514);
        // The bitwise OR runs both checks. The action is rebuilt when either the controller or the
        // view model is a different object.
        boolean zChangedInstance = composer.changedInstance(this.$navController) | composer.changedInstance(viewModel);
        NavHostController navHostController = this.$navController;
        Object objRememberedValue = composer.rememberedValue();
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new PaymentMethodAction(navHostController, viewModel);
            composer.updateRememberedValue(objRememberedValue);
        }
        Function0<Unit> function0 = (Function0) objRememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265118991);
        boolean zChangedInstance2 = composer.changedInstance(this.$stateHolder);
        ParkingBottomSheetViewModel animatedContentLambda = this.$stateHolder;
        Object objRememberedValue2 = composer.rememberedValue();
        if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
            // Rebuilt only when the bottom-sheet view model instance changes. It is passed to the
            // screen as its one-argument callback.
            objRememberedValue2 = new DispatchLambda(animatedContentLambda, 10);
            composer.updateRememberedValue(objRememberedValue2);
        }
        composer.endReplaceGroup();
        // The third argument is false. The null fourth argument, with default mask 8, leaves that
        // parameter at the screen's default.
        SelectedPaymentMethodScreenKt.SelectedPaymentMethodScreen(modifierPadding, paymentMethodInfo, false, null, function0, (Function1) objRememberedValue2, composer, 384, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
