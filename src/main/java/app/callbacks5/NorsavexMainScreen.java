/*
 * Renders the payment-method selection screen for one graph route; Compose calls invoke with the
 * animation scope, back-stack entry, composer and change flags. It collects the loading flag from
 * the payment view model, builds four callbacks and hands them to selectPaymentMethodScreen. Each
 * callback is cached in the composer between recompositions and is rebuilt only when an object it
 * captures is replaced.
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
import caltavio.ActionDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class NorsavexMainScreen implements Function4 {
    public final PaymentMethod4411ViewModel mainViewModel;
    public final Context context;
    public final NavHostController navController;
    public final Activate4411ViewModel dialogViewModel;
    public final NorsavexHistoryViewModel repository;

    public NorsavexMainScreen(PaymentMethod4411ViewModel mainViewModel, Context context, NavHostController navController, Activate4411ViewModel dialogViewModel, NorsavexHistoryViewModel repository) {
        this.mainViewModel = mainViewModel;
        this.context = context;
        this.navController = navController;
        this.dialogViewModel = dialogViewModel;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // checkNotNullParameter throws if either the scope or the back-stack entry is null. obj4
        // carries the change flags that are passed on to the trace call.
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1526560155, intValue, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:365)");
        }
        // Reading the collected state's value subscribes this composition, so each emission of
        // isLoadingFlow recomposes the screen with the new flag.
        boolean booleanValue = (Boolean) SnapshotStateKt.collectAsState(mainViewModel.isLoadingFlow, null, composer, 0, 1).getValue();
        // Each startReplaceGroup and endReplaceGroup pair encloses one remembered callback, so its
        // slot stays in the same place across recompositions. Groups must be closed in the order
        // they were opened.
        composer.startReplaceGroup(148641003);
        // A single | rather than || makes every changedInstance call run, so each argument is
        // recorded on every composition even when an earlier one has already changed.
        boolean changedInstance = composer.changedInstance(mainViewModel) | composer.changedInstance(context) | composer.changedInstance(navController) | composer.changedInstance(dialogViewModel);
        Object value = composer.rememberedValue();
        // The callback is rebuilt on first composition, while the slot is still Empty, or when any
        // captured object differs from last time. Otherwise the remembered one is reused.
        if (changedInstance || value == Composer.Companion.getEmpty()) {
            value = new CreditCardAction(mainViewModel, context, navController, dialogViewModel);
            composer.updateRememberedValue(value);
        }
        Function0 function0 = (Function0) value;
        composer.endReplaceGroup(); composer.startReplaceGroup(148664365); boolean changedInstance2 = composer.changedInstance(mainViewModel) | composer.changedInstance(navController);
        Object value2 = composer.rememberedValue();
        if (changedInstance2 || value2 == Composer.Companion.getEmpty()) {
            // NorsavexActionHandler with mode 0 selects bank transfer and navigates to the
            // payment-selected route when invoked.
            value2 = new NorsavexActionHandler(0, mainViewModel,navController);
            composer.updateRememberedValue(value2);
        }
        Function0 function02 = (Function0) value2;
        composer.endReplaceGroup(); composer.startReplaceGroup(148671791); boolean changedInstance3 = composer.changedInstance(mainViewModel) | composer.changedInstance(navController);
        Object value3 = composer.rememberedValue();
        if (changedInstance3 || value3 == Composer.Companion.getEmpty()) {
            value3 = new NavActionDispatch(0, mainViewModel,navController);
            composer.updateRememberedValue(value3);
        }
        Function0 function03 = (Function0) value3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(148681162);
        NorsavexHistoryViewModel norsavexHistoryViewModel = repository;
        boolean changedInstance4 = composer.changedInstance(norsavexHistoryViewModel);
        Object value4 = composer.rememberedValue();
        if (changedInstance4 || value4 == Composer.Companion.getEmpty()) {
            // Only the history view model is a key here, since it is the sole object this callback
            // captures.
            value4 = new ActionDispatcher(norsavexHistoryViewModel, 1);
            composer.updateRememberedValue(value4);
        }
        composer.endReplaceGroup();
        SelectPaymentMethodScreenKt.selectPaymentMethodScreen(null, booleanValue, function0, function02, function03, (Function1)value4, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
