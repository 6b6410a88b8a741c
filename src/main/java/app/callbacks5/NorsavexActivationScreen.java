/*
 * Renders the payment method selection destination of a navigation graph. Compose calls invoke()
 * with the animation scope, back stack entry, composer and change flags; it collects the loading
 * flag, builds four callbacks and passes them to selectPaymentMethodScreen. Each callback sits in
 * its own replace group and is cached in the composer's remembered slot, so it is rebuilt only
 * when an instance it captures changes identity. The group start and end calls must stay paired
 * and keep the same order on every composition, or the composer's slots no longer line up.
 */
package app.callbacks5;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import activities.NorsavexHistoryViewModel;
import app.features.shared.Activate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import app.norsavex.ui.SelectPaymentMethodScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class NorsavexActivationScreen implements Function4 {
    public final PaymentMethod4411ViewModel viewModel;
    public final Context context;
    public final NavHostController navController;
    public final Activate4411ViewModel screenViewModel;
    public final NorsavexHistoryViewModel dataSource;

    public NorsavexActivationScreen(PaymentMethod4411ViewModel paymentMethod4411ViewModel, Context context, NavHostController navHostController, Activate4411ViewModel activate4411ViewModel, NorsavexHistoryViewModel norsavexHistoryViewModel) {
        this.viewModel = paymentMethod4411ViewModel;
        this.context = context;
        this.navController = navHostController;
        this.screenViewModel = activate4411ViewModel;
        this.dataSource = norsavexHistoryViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // A null scope or entry throws at once through the Kotlin null check. The fourth argument
        // is the change bitmask, used here only for tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changedFlags = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1412050640, changedFlags, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:624)");
        }
        // Reading the collected state's value subscribes this composition, so each new loading
        // value from the flow recomposes the screen.
        boolean isLoading = ((Boolean) SnapshotStateKt.collectAsState(this.viewModel.isLoadingFlow, null, composer, 0, 1).getValue()).booleanValue();
        composer.startReplaceGroup(149002886);
        // Plain | rather than || keeps every changedInstance call running, since each one reads
        // and updates its own composer slot; short-circuiting would shift the later slots.
        boolean changed = composer.changedInstance(this.viewModel) | composer.changedInstance(this.context) | composer.changedInstance(this.navController) | composer.changedInstance(this.screenViewModel);
        Context context = this.context;
        NavHostController navHostController = this.navController;
        Activate4411ViewModel activate4411ViewModel = this.screenViewModel;
        PaymentMethod4411ViewModel paymentMethod4411ViewModel = this.viewModel;
        Object remembered = composer.rememberedValue();
        // Empty means nothing has been remembered yet, as on the first composition, so the
        // callback is created then as well.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new CreditCardAction(paymentMethod4411ViewModel, context, navHostController, activate4411ViewModel);
            composer.updateRememberedValue(remembered);
        }
        Function0 function0 = (Function0) remembered;
        // Closes the current group, opens the next one and checks the view model.
        composer.endReplaceGroup(); composer.startReplaceGroup(149023116); boolean changed2 = composer.changedInstance(paymentMethod4411ViewModel) | composer.changedInstance(navHostController);
        // This group caches the bank transfer variant of PaymentActions, which selects that method
        // and then navigates to the selection destination.
        Object remembered2 = composer.rememberedValue();
        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new PaymentActions(navHostController, paymentMethod4411ViewModel);
            composer.updateRememberedValue(remembered2);
        }
        Function0 function02 = (Function0) remembered2;
        composer.endReplaceGroup(); composer.startReplaceGroup(149030503); boolean changed3 = composer.changedInstance(paymentMethod4411ViewModel) | composer.changedInstance(navHostController);
        Object remembered3 = composer.rememberedValue();
        if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
            remembered3 = new NavActionDispatch(0, paymentMethod4411ViewModel, navHostController);
            composer.updateRememberedValue(remembered3);
        }
        Function0 function03 = (Function0) remembered3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(149039626);
        // Only the history view model is captured here, so only a change to it rebuilds this
        // callback.
        boolean changed4 = composer.changedInstance(this.dataSource);
        Object remembered4 = composer.rememberedValue();
        if (changed4 || remembered4 == Composer.Companion.getEmpty()) {
            remembered4 = new caltavio.ActionDispatcher(this.dataSource, 1);
            composer.updateRememberedValue(remembered4);
        }
        Function1 function1 = (Function1) remembered4;
        composer.endReplaceGroup();
        // Callback order matters: credit card action, bank transfer action, the NavActionDispatch
        // action, then the one-argument history callback.
        SelectPaymentMethodScreenKt.selectPaymentMethodScreen(null, isLoading, function0, function02, function03, function1, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
