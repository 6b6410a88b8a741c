/*
 * Renders the licence plate step. invoke() receives the animation scope, back stack entry,
 * composer and change flags, and builds five callbacks, each remembered in its own replace group
 * keyed on the instances it captures. It hands them, with the licence plate UI state flow, to
 * SelectLicensePlate4411Screen. Whether a payment method is already chosen is read from the
 * payment view model's flow once per composition. The replace groups must open and close in the
 * same order on each pass so the remembered slots stay aligned.
 */
package app.callbacks5;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import activities.NorsavexHistoryViewModel;
import app.dashboard.DashEventLambda;
import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import app.norsavex.ui.LicensePlateComposablesKt;
import norsavex.NavigationAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable body for the licence plate step of the norsavex graph. It wires the history, licence
 * plate and payment view models plus navigation into LicensePlateScreen.
 */
public final class NorsavexDetailScreen implements Function4 {
    public final NorsavexHistoryViewModel dataSource;
    public final LicensePlate4411ViewModel stateHolder;
    public final NavHostController navController;
    public final PaymentMethod4411ViewModel viewModel;

    /**
     * Takes the navigation controller first, unlike the field order, so callers must pass
     * arguments in this order.
     */
    public NorsavexDetailScreen(NavHostController navHostController, NorsavexHistoryViewModel norsavexHistoryViewModel, LicensePlate4411ViewModel licensePlate4411ViewModel, PaymentMethod4411ViewModel paymentMethod4411ViewModel) {
        this.dataSource = norsavexHistoryViewModel;
        this.stateHolder = licensePlate4411ViewModel;
        this.navController = navHostController;
        this.viewModel = paymentMethod4411ViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // A null scope or entry throws at once; the change bitmask is only used for tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changedFlags = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(465979202, changedFlags, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:475)");
        }
        Modifier.Companion companion = Modifier.Companion;
        composer.startReplaceGroup(148801898);
        boolean changed = composer.changedInstance(this.dataSource);
        Object remembered = composer.rememberedValue();
        // The callback is created on the first composition, when the slot is Empty, and again only
        // after the history view model instance changes.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new ResultHandler(this.dataSource, 0);
            composer.updateRememberedValue(remembered);
        }
        Function1 function1 = (Function1) remembered;
        composer.endReplaceGroup();
        // The flow itself is passed, not its current value, so reading it is left to the screen.
        StateFlow uiStateFlow = this.stateHolder.getUiStateFlow();
        composer.startReplaceGroup(148807282);
        boolean changed2 = composer.changedInstance(this.navController);
        Object remembered2 = composer.rememberedValue();
        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new NavigateAction(this.navController, 0);
            composer.updateRememberedValue(remembered2);
        }
        composer.endReplaceGroup();
        Function0 function0 = (Function0) remembered2;
        // This reads the flow's value directly without collecting it, so a later change to the
        // payment method type does not by itself recompose this destination. Null means no method
        // is chosen and gives false.
        boolean hasPaymentMethod = this.viewModel.paymentMethodTypeFlow.getValue() != null;
        composer.startReplaceGroup(148815222);
        // This group and the next both key on the licence plate view model, so replacing that
        // instance rebuilds both callbacks together.
        boolean changed3 = composer.changedInstance(this.stateHolder);
        Object remembered3 = composer.rememberedValue();
        if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
            remembered3 = new ViewModelCallback(this.stateHolder, 0);
            composer.updateRememberedValue(remembered3);
        }
        Function1 function12 = (Function1) remembered3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(148818966);
        boolean changed4 = composer.changedInstance(this.stateHolder);
        Object remembered4 = composer.rememberedValue();
        if (changed4 || remembered4 == Composer.Companion.getEmpty()) {
            remembered4 = new DashEventLambda(this.stateHolder, 1);
            composer.updateRememberedValue(remembered4);
        }
        composer.endReplaceGroup();
        Function1 function13 = (Function1) remembered4;
        composer.startReplaceGroup(148822283);
        boolean changed5 = composer.changedInstance(this.navController);
        Object remembered5 = composer.rememberedValue();
        if (changed5 || remembered5 == Composer.Companion.getEmpty()) {
            remembered5 = new NavigationAction(this.navController, 1);
            composer.updateRememberedValue(remembered5);
        }
        composer.endReplaceGroup();
        // Argument order: modifier, a false flag, the history callback, the UI state flow, the
        // NavigateAction, the payment method flag, the two licence plate callbacks, and the
        // NavigationAction last.
        LicensePlateComposablesKt.SelectLicensePlate4411Screen(companion, false, function1, uiStateFlow, function0, hasPaymentMethod, function12, function13, (Function0) remembered5, composer, 6, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
