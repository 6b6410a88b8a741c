/*
 * Composes the payment method selection screen inside the given content padding. It observes the
 * view model's loading flag as state. It remembers three actions built from the view model and the
 * nav controller, the first of which also captures the context, and a fourth built from the
 * bottom-sheet view model. All four go, with the loading flag, to selectPaymentMethodScreen.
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

import app.adapters.FieldLambda;
import app.features.shared.PaymentMethod4411ViewModel;
import app.reports.ui.ActionLambda;
import app.pro.pricing.ClickAction;
import app.norsavex.ui.SelectPaymentMethodScreenKt;
import solvotix.SolvotixAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ParkingSubGraphPanel implements Function4 {
    /**
     * Supplies the loading flag and is an input to the first three actions.
     */
    public final PaymentMethod4411ViewModel viewModel;
    public final PaddingValues contentPadding;
    /**
     * Captured by the first three actions; an identity change rebuilds all three.
     */
    public final NavHostController navController;
    /**
     * Used only to build the FieldLambda passed as the last callback.
     */
    public final ParkingBottomSheetViewModel callbacks;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(59615945, intValue, -1, "nl.talririx.fmx.composables.parking.parkingSubGraph.<anonymous> (ParkingSubGraph.kt:402)");
        }
        PaymentMethod4411ViewModel paymentSetupViewModel = this.viewModel;
        // Unlike the form screen's collection, this one is not tied to the lifecycle, so it keeps
        // collecting while the composition is active.
        State collectAsState = SnapshotStateKt.collectAsState(paymentSetupViewModel.isLoadingFlow, null, composer, 0, 1);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // The padding supplied at construction becomes the screen's outer modifier.
        Modifier modifier = PaddingKt.padding(Modifier.Companion, this.contentPadding);
        // Reading the value here subscribes this composition, so a change to the loading flag
        // recomposes it with the new flag.
        boolean booleanValue = ((Boolean) collectAsState.getValue()).booleanValue();
        composer.startReplaceGroup(-1265695262);
        // Using | rather than || keeps every changedInstance call running, because each also
        // stores its argument for the next comparison.
        boolean changedInstance = composer.changedInstance(paymentSetupViewModel) | composer.changedInstance(context);
        NavHostController navHostController = this.navController;
        boolean changedInstance2 = changedInstance | composer.changedInstance(navHostController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance2 || rememberedValue == Composer.Companion.getEmpty()) {
            // The context is captured along with the view model and the controller, so a new
            // context object rebuilds this action.
            rememberedValue = new ActionLambda(paymentSetupViewModel, context, 2, navHostController);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265672274);
        // This action and the next do not depend on the context, so they survive a context change.
        boolean changedInstance3 = composer.changedInstance(paymentSetupViewModel) | composer.changedInstance(navHostController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new ClickAction(1, paymentSetupViewModel, navHostController);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 function02 = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265664912);
        boolean changedInstance4 = composer.changedInstance(paymentSetupViewModel) | composer.changedInstance(navHostController);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance4 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new SolvotixAction(4, paymentSetupViewModel, navHostController);
            composer.updateRememberedValue(rememberedValue3);
        }
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265655599);
        ParkingBottomSheetViewModel animatedContentLambda = this.callbacks;
        boolean changedInstance5 = composer.changedInstance(animatedContentLambda);
        Object rememberedValue4 = composer.rememberedValue();
        // Keyed only on the bottom-sheet view model, so a change of nav controller or payment view
        // model leaves it in place.
        if (changedInstance5 || rememberedValue4 == Composer.Companion.getEmpty()) {
            rememberedValue4 = new FieldLambda(animatedContentLambda, 7);
            composer.updateRememberedValue(rememberedValue4);
        }
        composer.endReplaceGroup();
        SelectPaymentMethodScreenKt.selectPaymentMethodScreen(modifier, booleanValue, function0, function02, (Function0) rememberedValue3, (Function1) rememberedValue4, composer, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public ParkingSubGraphPanel(PaymentMethod4411ViewModel paymentSetupViewModel, PaddingValues paddingValues, NavHostController navHostController, ParkingBottomSheetViewModel animatedContentLambda) {
        this.viewModel = paymentSetupViewModel;
        this.contentPadding = paddingValues;
        this.navController = navHostController;
        this.callbacks = animatedContentLambda;
    }
}
