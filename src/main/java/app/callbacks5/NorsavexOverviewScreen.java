/*
 * Renders the selected-payment-method screen for one graph route. It asks the payment view model
 * to refresh, merges four of its flows into a PaymentMethodInfo, and passes that value with two
 * cached callbacks to SelectedPaymentMethodScreen. Collection follows the lifecycle, and callbacks
 * are rebuilt only when the objects they capture are replaced.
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
import app.features.shared.PaymentMethod4411ViewModel;
import app.lambdas.NavArgumentsAction;
import app.norsavex.ui.PaymentMethodInfo;
import app.norsavex.ui.SelectedPaymentMethodScreenKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class NorsavexOverviewScreen implements Function4 {
    public final PaymentMethod4411ViewModel norsavexViewModel;
    public final NorsavexHistoryViewModel norsavexSource;
    public final NavHostController navController;

    public NorsavexOverviewScreen(PaymentMethod4411ViewModel norsavexViewModel, NavHostController navController, NorsavexHistoryViewModel norsavexSource) {
        this.norsavexViewModel = norsavexViewModel;
        this.navController = navController;
        this.norsavexSource = norsavexSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1515346834, intValue, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:754)");
        }
        // This runs on every composition and recomposition of this route, not only the first, so
        // the view model method runs repeatedly while the screen is shown.
        norsavexViewModel.refreshUserPaymentMethodAsLongAsNeeded();
        composer.startReplaceGroup(149201966);
        Object value = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // The combining transform captures nothing that changes, so it is remembered with no keys
        // and built only on first composition.
        if (value == companion.getEmpty()) {
            value = new PaymentMethodInfoMapper(5, null);
            composer.updateRememberedValue(value);
        }
        Function5 transform = (Function5) value;
        composer.endReplaceGroup();
        // combine emits nothing until each of the four flows has emitted once. After that it emits
        // again whenever any of them does, using the latest value of each.
        Flow combinedFlow = (Flow) FlowKt.combine(norsavexViewModel.paymentMethodFlow, norsavexViewModel.paymentMethodTypeFlow, norsavexViewModel.paymentMethodValueFlow, norsavexViewModel.paymentMethodExpiryFlow, transform);
        // Until the combined flow first emits, the screen shows this default-constructed
        // PaymentMethodInfo.
        PaymentMethodInfo paymentMethodInfo = new PaymentMethodInfo();
        boolean z = false;
        // By default, collectAsStateWithLifecycle collects only while the lifecycle is at least
        // STARTED, and stops when it drops below that.
        PaymentMethodInfo paymentMethodInfo2 = (PaymentMethodInfo) FlowExtKt.collectAsStateWithLifecycle(combinedFlow, paymentMethodInfo, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 14).getValue();
        composer.startReplaceGroup(149225429);
        PaymentMethod4411ViewModel paymentMethod4411ViewModel = norsavexViewModel;
        NavHostController navHostController = navController;
        boolean changedInstance = composer.changedInstance(navHostController) | composer.changedInstance(paymentMethod4411ViewModel);
        Object value2 = composer.rememberedValue();
        if (changedInstance || value2 == companion.getEmpty()) {
            // NavArgumentsAction is built with selector 1 and captures both the nav controller and
            // the view model, so both are keys.
            value2 = new NavArgumentsAction(1, navHostController, paymentMethod4411ViewModel);
            composer.updateRememberedValue(value2);
        }
        Function0 function0 = (Function0) value2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(149232010);
        NorsavexHistoryViewModel norsavexHistoryViewModel = norsavexSource;
        // z records whether the history view model instance changed, and it starts false on each
        // composition.
        if (composer.changedInstance(norsavexHistoryViewModel)) {
            z = true;
        }
        Object value3 = composer.rememberedValue();
        if (z || value3 == companion.getEmpty()) {
            // This callback captures only the history view model, so that is its only key.
            value3 = new androidx.room.i(norsavexHistoryViewModel, 1);
            composer.updateRememberedValue(value3);
        }
        composer.endReplaceGroup();
        SelectedPaymentMethodScreenKt.SelectedPaymentMethodScreen(null, paymentMethodInfo2, false, null, function0, (Function1) value3, composer, 384, 9);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
