/*
 * Supplies the composable body for the terms-acceptance step of the activation graph. It builds
 * two callbacks, CallbackAdapter and OnboardingLaunchAction, and keeps each in the composer's
 * remembered slots, so recomposition reuses them until a captured object changes. It then renders
 * Accept4411TermsScreen, fed by the email-validated flow, and draws the ConfirmationDialog for the
 * same dialog model afterwards.
 */
package app.callbacks5;

import androidx.compose.ui.Modifier;
import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import activities.NorsavexHistoryViewModel;

import app.dialogs5.ConfirmationDialogKt;
import app.dialogs5.ConfirmationDialogViewModel;
import app.features.shared.Activate4411ViewModel;
import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import app.norsavex.ui.Accept4411TermsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.flow.StateFlow;

import nl.talririx.R;
import kotlin.jvm.internal.Intrinsics;

public final class NorsavexActivateScreen implements Function4 {

    public final NorsavexHistoryViewModel callbacks;
    public final Activate4411ViewModel model;
    public final Context context;
    public final ConfirmationDialogViewModel dialogs;
    public final PaymentMethod4411ViewModel state;
    public final NavHostController navController;
    public final LicensePlate4411ViewModel viewModel;


    public NorsavexActivateScreen(Context context, NavHostController navController, NorsavexHistoryViewModel callbacks, ConfirmationDialogViewModel dialogs, Activate4411ViewModel model, LicensePlate4411ViewModel viewModel, PaymentMethod4411ViewModel state) {
        this.callbacks = callbacks;
        this.model = model;
        this.context = context;
        this.dialogs = dialogs;
        this.state = state;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The fourth argument arrives boxed as a Number and carries the changed flags passed to
        // tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changedFlags = ((Number) obj4).intValue();
        // Trace start and end both run only while a trace is active, and must stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1319967767, changedFlags, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:108)");
        }
        // Each remembered callback sits in its own replace group. The start and end calls must
        // stay balanced, or the composer loses track of the cached values.
        composer.startReplaceGroup(148220526);
        NorsavexHistoryViewModel norsavexHistoryViewModel = this.callbacks;
        // If the captured view model is a different instance from last time, or the slot is empty,
        // a fresh CallbackAdapter is built. Otherwise the remembered one is reused.
        boolean zChangedInstance = composer.changedInstance(norsavexHistoryViewModel);
        Object next = composer.rememberedValue();
        if (zChangedInstance || next == Composer.Companion.getEmpty()) {
            next = new CallbackAdapter(norsavexHistoryViewModel, 0);
            composer.updateRememberedValue(next);
        }
        Function1 callbackAdapter = (Function1) next;
        composer.endReplaceGroup();
        StateFlow stateFlow = this.model.emailValidatedFlow;
        composer.startReplaceGroup(148239954);
        // The non-short-circuit OR runs every changedInstance call, so each captured object is
        // recorded on every pass. A change in any of the six rebuilds the launch action.
        boolean zChangedInstance2 = composer.changedInstance(this.model) | composer.changedInstance(this.context) | composer.changedInstance(this.dialogs) | composer.changedInstance(this.state) | composer.changedInstance(this.navController) | composer.changedInstance(this.viewModel);
        ConfirmationDialogViewModel confirmationDialogViewModel = this.dialogs;
        PaymentMethod4411ViewModel paymentMethod4411ViewModel = this.state;
        Activate4411ViewModel activate4411ViewModel = this.model;
        Context context = this.context;
        LicensePlate4411ViewModel licensePlate4411ViewModel = this.viewModel;
        Object next2 = composer.rememberedValue();
        if (zChangedInstance2 || next2 == Composer.Companion.getEmpty()) {
            // The action captures these objects when it is built and keeps them until the next
            // rebuild.
            next2 = new OnboardingLaunchAction(activate4411ViewModel, context, confirmationDialogViewModel, paymentMethod4411ViewModel, this.navController, licensePlate4411ViewModel);
            composer.updateRememberedValue(next2);
        }
        composer.endReplaceGroup();
        // callbackAdapter and the remembered launch action are the two callbacks handed to the
        // screen, and emailValidatedFlow is its state input.
        Accept4411TermsScreenKt.Accept4411TermsScreen(null, callbackAdapter, R.drawable.ic_norsavex_register_header, R.drawable.ic_norsavex_register_header_dark, R.string.norsavex_activate_terms_title, R.string.norsavex_activate_terms_description, stateFlow, false, (Function0) next2, composer, 224640, 129);
        // The dialog is drawn after the terms screen in the same composition, so dialogs shown
        // through this dialog model appear on this destination.
        ConfirmationDialogKt.ConfirmationDialog(Modifier.Companion, confirmationDialogViewModel, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Content is emitted through the composer, and Unit is returned only because Function4
        // must return a value.
        return Unit.INSTANCE;
    }
}
