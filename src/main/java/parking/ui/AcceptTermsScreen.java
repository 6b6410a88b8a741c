/*
 * Shows the accept-terms destination of a navigation graph. invoke pads the content by the stored
 * PaddingValues and builds two callbacks, each cached with remember and keyed on the instances it
 * captures. It passes both callbacks, with the activate view model's emailValidatedFlow, to
 * Accept4411TermsScreen, then composes a ConfirmationDialog. The activation callback and the
 * dialog are given the same confirmationDialogViewModel instance. The seven constructor fields are
 * fixed per instance and read on every composition.
 */
package parking.ui;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.adapters.FeatureDispatch;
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

/**
 * Implements Function4 so one instance can serve as the content block of a navigation composable,
 * which is called with (scope, back stack entry, Composer, changed mask); the untyped arguments
 * are cast in invoke.
 */
public final class AcceptTermsScreen implements Function4 {
    public final PaddingValues paddingValues;
    public final ParkingBottomSheetViewModel bottomSheetViewModel;
    public final Activate4411ViewModel activateViewModel;
    public final ConfirmationDialogViewModel confirmationDialogViewModel;
    public final PaymentMethod4411ViewModel paymentMethodViewModel;
    public final NavHostController navController;
    public final LicensePlate4411ViewModel licensePlateViewModel;

    public AcceptTermsScreen(PaddingValues paddingValues, ParkingBottomSheetViewModel parkingBottomSheetViewModel, Activate4411ViewModel activate4411ViewModel, ConfirmationDialogViewModel confirmationDialogViewModel, PaymentMethod4411ViewModel paymentMethod4411ViewModel, NavHostController navHostController, LicensePlate4411ViewModel licensePlate4411ViewModel) {
        this.paddingValues = paddingValues;
        this.bottomSheetViewModel = parkingBottomSheetViewModel;
        this.activateViewModel = activate4411ViewModel;
        this.confirmationDialogViewModel = confirmationDialogViewModel;
        this.paymentMethodViewModel = paymentMethod4411ViewModel;
        this.navController = navHostController;
        this.licensePlateViewModel = licensePlate4411ViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // A wrong argument type fails with ClassCastException at the casts, and a null scope or
        // entry fails in checkNotNullParameter. The changed mask is only read for tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int intValue = ((Number) obj4).intValue();
        // Tracing brackets the body only while a trace is running; the start here must pair with
        // traceEventEnd below, or the trace is left unbalanced.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-286066673, intValue, -1, "nl.talririx.fmx.composables.parking.parkingSubGraph.<anonymous> (ParkingSubGraph.kt:98)");
        }
        // The Context comes from the LocalContext composition local. It is also one of the
        // remember keys below, so a different Context instance rebuilds the activation callback.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Modifier modifierPadding = PaddingKt.padding(Modifier.Companion, this.paddingValues);
        // Each remember sits in its own replace group whose integer key must stay distinct from
        // the other group's, and the group must be closed before the next one opens.
        composer.startReplaceGroup(-1266166795);
        boolean zChangedInstance = composer.changedInstance(this.bottomSheetViewModel);
        Object objRememberedValue = composer.rememberedValue();
        // On first composition the slot holds the Empty marker, so the FeatureDispatch is created;
        // after that it is rebuilt only when bottomSheetViewModel is a different instance, and the
        // same Function1 is handed down again otherwise.
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new FeatureDispatch(this.bottomSheetViewModel, 5);
            composer.updateRememberedValue(objRememberedValue);
        }
        composer.endReplaceGroup();
        Function1 function1 = (Function1) objRememberedValue;
        // The flow itself is passed on, not a value read from it, so this composable does not
        // subscribe to it here.
        StateFlow uiState = this.activateViewModel.emailValidatedFlow;
        composer.startReplaceGroup(-1266146930);
        // Single | rather than || makes every changedInstance call run, so each of the six
        // captured instances is compared and recorded; with || the calls after the first true
        // result would be skipped.
        boolean zChangedInstance2 = composer.changedInstance(this.activateViewModel) | composer.changedInstance(context) | composer.changedInstance(this.confirmationDialogViewModel) | composer.changedInstance(this.paymentMethodViewModel) | composer.changedInstance(this.navController) | composer.changedInstance(this.licensePlateViewModel);
        Object objRememberedValue2 = composer.rememberedValue();
        if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
            // The action captures all six keyed instances, which is why every one of them appears
            // in the key expression above.
            objRememberedValue2 = new ActivateParkingAction(this.activateViewModel, context, this.confirmationDialogViewModel, this.paymentMethodViewModel, this.navController, this.licensePlateViewModel);
            composer.updateRememberedValue(objRememberedValue2);
        }
        composer.endReplaceGroup();
        // Argument order must match Accept4411TermsScreen: padded modifier, the bottom-sheet
        // Function1, day and night drawables, two string ids, the flow, a true flag, the
        // remembered activation Function0, then the Composer and two int masks passed as they are.
        Accept4411TermsScreenKt.Accept4411TermsScreen(modifierPadding, function1, R.drawable.ic_parking_accept_terms, R.drawable.ic_parking_accept_terms_night, R.string.parking_enable_action, R.string.parking_accept_terms_desc, uiState, true, (Function0) objRememberedValue2, composer, 12807552, 0);
        // Composed after the terms screen within the same call, so it takes a later position in
        // this composition.
        ConfirmationDialogKt.ConfirmationDialog(Modifier.Companion, this.confirmationDialogViewModel, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
