/*
 * Navigation destination content for the phone-number activation step, driven by an
 * Activate4411ViewModel. It collects the view model's phone-number, country, terms-accepted and
 * error flows as Compose state. When the error is InvalidMSISDN or BlacklistedPhone, it shows
 * parkingErrorDialog. It renders PhoneNumber4411Screen with the current values and four remembered
 * callbacks built from the view model. After the screen call, on every composition, it sets the
 * label of the current back-stack destination to the ActivatePhoneNumber name.
 */
package parking.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import app.callbacks5.MultiActionCallback;
import app.callbacks5.MultiActionFunction;
import app.car.callbacks.ActionLambda;
import app.countries.Country2;
import app.dialogs3.DialogsKt;
import app.util.ActionDispatcher;
import app.features.shared.Activate4411ViewModel;
import app.talrilio.DeferredAction;
import app.norsavex.ui.PhoneNumber4411ScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import nl.talririx.parking.domain.model.Parking4411Error;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

/* compiled from: ParkingSubGraph.kt */
public final class ParkingSubGraphStateScreen implements Function4 {
    public final Activate4411ViewModel $viewModel;
    public final PaddingValues $contentPadding;
    public final NavHostController $navController;

    public ParkingSubGraphStateScreen(Activate4411ViewModel activate4411ViewModel, PaddingValues paddingValues, NavHostController navHostController) {
        this.$viewModel = activate4411ViewModel;
        this.$contentPadding = paddingValues;
        this.$navController = navHostController;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1223219334, i, -1, "nl.talririx.fmx.composables.parking.parkingSubGraph.<anonymous> (ParkingSubGraph.kt:190)");
        }
        Activate4411ViewModel activate4411ViewModel = this.$viewModel;
        // These use the collectAsState overload that takes no initial value, so each state starts
        // from the flow's current value. Null context with default mask 1 keeps the default
        // collection context.
        State phoneNumberState = SnapshotStateKt.collectAsState(activate4411ViewModel.phoneNumberFlow, null, composer, 0, 1);
        State countryState = SnapshotStateKt.collectAsState(activate4411ViewModel.countryFlow, null, composer, 0, 1);
        State termsAcceptedState = SnapshotStateKt.collectAsState(activate4411ViewModel.termsAcceptedFlow, null, composer, 0, 1);
        State errorState = SnapshotStateKt.collectAsState(activate4411ViewModel.errorFlow, null, composer, 0, 1);
        // The group wraps the conditional dialog, so showing or hiding the dialog changes only
        // this group's contents.
        composer.startReplaceGroup(-1265987301);
        Parking4411Error parking4411Error = (Parking4411Error) errorState.getValue();
        // instanceof is false for null, so no error means no dialog. For example, an InvalidMSISDN
        // or BlacklistedPhone error opens the dialog, while any other Parking4411Error subtype
        // shows nothing here.
        if ((parking4411Error != null && (parking4411Error instanceof Parking4411Error.InvalidMSISDN)) || ((Parking4411Error) errorState.getValue() instanceof Parking4411Error.BlacklistedPhone)) {
            Parking4411Error parking4411Error2 = (Parking4411Error) errorState.getValue();
            composer.startReplaceGroup(-1265978694);
            boolean zChangedInstance5 = composer.changedInstance(activate4411ViewModel);
            Object objRememberedValue5 = composer.rememberedValue();
            if (zChangedInstance5 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                // The dialog's callback is remembered per view model instance and rebuilt only
                // when that instance changes.
                objRememberedValue5 = new ActionDispatcher(activate4411ViewModel, 14);
                composer.updateRememberedValue(objRememberedValue5);
            }
            composer.endReplaceGroup();
            DialogsKt.parkingErrorDialog(null, (Function0) objRememberedValue5, null, null, parking4411Error2, composer, Parking4411Error.$stable << 18, 61);
        }
        composer.endReplaceGroup();
        Modifier modifierPadding = PaddingKt.padding(Modifier.Companion, this.$contentPadding);
        // These state reads happen during this composition, so a new phone number, terms flag or
        // country recomposes this destination.
        String str = (String) phoneNumberState.getValue();
        // The value is unboxed without a null check, so a null in the terms flow would throw here.
        boolean termsAccepted = ((Boolean) termsAcceptedState.getValue()).booleanValue();
        Country2 country2 = (Country2) countryState.getValue();
        // This group and the two after it each remember a one-argument callback per view model
        // instance. The three callbacks fill the screen's fifth to seventh parameters, in the
        // order built.
        composer.startReplaceGroup(-1265967461);
        boolean zChangedInstance6 = composer.changedInstance(activate4411ViewModel);
        Object objRememberedValue6 = composer.rememberedValue();
        if (zChangedInstance6 || objRememberedValue6 == Composer.Companion.getEmpty()) {
            objRememberedValue6 = new MultiActionCallback(activate4411ViewModel, 8);
            composer.updateRememberedValue(objRememberedValue6);
        }
        Function1 function1 = (Function1) objRememberedValue6;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265963593);
        boolean zChangedInstance7 = composer.changedInstance(activate4411ViewModel);
        Object objRememberedValue7 = composer.rememberedValue();
        if (zChangedInstance7 || objRememberedValue7 == Composer.Companion.getEmpty()) {
            objRememberedValue7 = new MultiActionFunction(activate4411ViewModel, 14);
            composer.updateRememberedValue(objRememberedValue7);
        }
        Function1 function12 = (Function1) objRememberedValue7;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265957830);
        boolean zChangedInstance8 = composer.changedInstance(activate4411ViewModel);
        Object objRememberedValue8 = composer.rememberedValue();
        if (zChangedInstance8 || objRememberedValue8 == Composer.Companion.getEmpty()) {
            objRememberedValue8 = new ActionLambda(activate4411ViewModel, 8);
            composer.updateRememberedValue(objRememberedValue8);
        }
        Function1 function13 = (Function1) objRememberedValue8;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265954303);
        boolean zChangedInstance9 = composer.changedInstance(activate4411ViewModel);
        NavController navHostController = this.$navController;
        // The second changedInstance always runs because of the bitwise OR. The deferred action is
        // rebuilt when either the view model or the controller is replaced.
        zChangedInstance9 = zChangedInstance9 | composer.changedInstance(navHostController);
        Object objRememberedValue9 = composer.rememberedValue();
        if (zChangedInstance9 || objRememberedValue9 == Composer.Companion.getEmpty()) {
            objRememberedValue9 = new DeferredAction(3, activate4411ViewModel, navHostController);
            composer.updateRememberedValue(objRememberedValue9);
        }
        composer.endReplaceGroup();
        PhoneNumber4411ScreenKt.PhoneNumber4411Screen(modifierPadding, str, termsAccepted, country2, function1, function12, function13, (Function0) objRememberedValue9, composer, 0);
        // This runs on every composition, after the screen call, and writes the label on whatever
        // entry is current at that moment.
        NavBackStackEntry currentBackStackEntry = navHostController.getCurrentBackStackEntry();
        NavDestination destination = currentBackStackEntry != null ? currentBackStackEntry.getDestination() : null;
        // With an empty back stack the current entry is null, and the label is left untouched.
        if (destination != null) {
            // The label text is whatever toString returns for the ActivatePhoneNumber object.
            destination.setLabel(ParkingSubDestinations.ActivatePhoneNumber.INSTANCE.toString());
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
