/*
 * Composable body for the destination that shows EditNawScreen, a customer form. It registers a
 * side effect built from onNavigate and the back stack entry, reads the Android context, and
 * collects the view model's customer form flow as lifecycle-aware state. From that state it takes
 * the form value and an enabled flag, and it also builds a fixed country list. It remembers one
 * handler per field plus an activation handler, each keyed at least on the view model and the form
 * State object, and passes all of them to EditNawScreen in one call.
 */
package app.lambdas;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import java.util.ArrayList;

import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;

import kotlin.collections.CollectionsKt;
import ixtavik.CommuteActionHandler;
import ixtavik.QueryActionHandler;
import kotlin.coroutines.CoroutineContext;
import app.countries.Country2;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import calnolor.CALNOLORState;
import app.features.shared.PaymentMethod4411ViewModel;
import app.norsavex.ui.EditNawScreenKt;

public final class PaymentMethodListScreen implements Function4 {
    public final PaymentMethod4411ViewModel viewModel;
    public final NavHostController navController;
    public final Function1<PaymentMethodManagementDestinations, Unit> onNavigate;

    public PaymentMethodListScreen(Function1<? super PaymentMethodManagementDestinations, Unit> onNavigate, PaymentMethod4411ViewModel paymentMethodViewModel, NavHostController navController) {
        this.onNavigate = (Function1<PaymentMethodManagementDestinations, Unit>) onNavigate;
        this.viewModel = paymentMethodViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object backStackEntry, Object composerObject, Object changed) {
        NavBackStackEntry entry = (NavBackStackEntry) backStackEntry;
        Composer composer = (Composer) composerObject;
        if (ComposerKt.isTraceInProgress()) {
            // Tracing starts here and ends just before the return, but only while a composition
            // trace is active.
            ComposerKt.traceEventStart(-1354827325, ((Number) changed).intValue(), -1, "nl.talririx.fmx.composables.parking.payment_method.paymentMethodManagementGraph.<anonymous> (PaymentMethodManagementNavHost.kt:160)");
        }
        composer.startReplaceGroup(-1991248564);
        Function1<PaymentMethodManagementDestinations, Unit> onNavigate = this.onNavigate;
        // Both changed checks run every time; the side-effect callback is rebuilt when onNavigate
        // or the entry changes.
        boolean invalid = composer.changed(onNavigate) | composer.changedInstance(entry);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new PaymentMethodManagementLambda(0, onNavigate, entry);
            composer.updateRememberedValue(remembered);
        }
        Function0 sideEffectCallback = (Function0) remembered;
        composer.endReplaceGroup();
        // SideEffect runs the callback after every successful composition, not only the first.
        EffectsKt.SideEffect(sideEffectCallback, composer, 0);
        // The current Android context, read from the composition local; the activation handler
        // below captures it and uses it as one of its keys.
        Context current = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        PaymentMethod4411ViewModel paymentMethodViewModel = this.viewModel;
        // Because the source is a StateFlow, its current value is what the first composition sees,
        // before any further emission arrives.
        State formState = FlowExtKt.collectAsStateWithLifecycle((StateFlow) paymentMethodViewModel.customerFormFlow, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
        // Read once here for the form value passed to the screen; the enabled check below reads
        // formState again.
        CALNOLORState editNawState = (CALNOLORState) formState.getValue();
        // Fourteen countries in a fixed order, and the screen receives them in that order; the
        // list is not remembered, so a new one is built on every composition.
        ArrayList<Country2> countryList = CollectionsKt.arrayListOf(new Country2[]{Country2.Netherlands.INSTANCE, Country2.Belgium.INSTANCE, Country2.Spain.INSTANCE, Country2.France.INSTANCE, Country2.Germany.INSTANCE, Country2.Luxembourg.INSTANCE, Country2.UnitedKingdom.INSTANCE, Country2.Finland.INSTANCE, Country2.Norway.INSTANCE, Country2.Austria.INSTANCE, Country2.Denmark.INSTANCE, Country2.Sweden.INSTANCE, Country2.Poland.INSTANCE, Country2.Switzerland.INSTANCE});
        Country2[] countries = new Country2[0];
        CollectionsKt.addAll(countryList, countries);
        // The form is enabled only when all five show-check flags are true; for example, a form
        // with every flag true except zipCodeShowCheck gives false.
        boolean enabled = ((CALNOLORState) formState.getValue()).streetShowCheck && ((CALNOLORState) formState.getValue()).placeShowCheck && ((CALNOLORState) formState.getValue()).zipCodeShowCheck && ((CALNOLORState) formState.getValue()).firstNameShowCheck && ((CALNOLORState) formState.getValue()).lastNameShowCheck;
        composer.startReplaceGroup(-1991167841);
        // Each field handler is keyed on the view model instance and the State object, not on the
        // form value, so edits that only change the value keep the same handler instances as long
        // as the collector returns the same State.
        boolean invalid2 = composer.changedInstance(paymentMethodViewModel) | composer.changed(formState);
        Object remembered2 = composer.rememberedValue();
        if (invalid2 || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new CallbackLambda(0, paymentMethodViewModel, formState);
            composer.updateRememberedValue(remembered2);
        }
        Function1 onCountryChanged = (Function1) remembered2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1991185194);
        boolean invalid3 = composer.changedInstance(paymentMethodViewModel) | composer.changed(formState);
        Object remembered3 = composer.rememberedValue();
        if (invalid3 || remembered3 == Composer.Companion.getEmpty()) {
            // Created with the same two captured values as the other field handlers; it differs
            // only in class and kind.
            remembered3 = new ProfileFieldHandler(0, paymentMethodViewModel, formState);
            composer.updateRememberedValue(remembered3);
        }
        Function1 onPlaceChanged = (Function1) remembered3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1991217394);
        boolean invalid4 = composer.changedInstance(paymentMethodViewModel) | composer.changed(formState);
        Object remembered4 = composer.rememberedValue();
        if (invalid4 || remembered4 == Composer.Companion.getEmpty()) {
            remembered4 = new TripItemLambda(0, paymentMethodViewModel, formState);
            composer.updateRememberedValue(remembered4);
        }
        Function1 onStreetChanged = (Function1) remembered4;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1991202227);
        boolean invalid5 = composer.changedInstance(paymentMethodViewModel) | composer.changed(formState);
        Object remembered5 = composer.rememberedValue();
        if (invalid5 || remembered5 == Composer.Companion.getEmpty()) {
            remembered5 = new AppLambdaDispatcher(0, paymentMethodViewModel, formState);
            composer.updateRememberedValue(remembered5);
        }
        Function1 onZipCodeChanged = (Function1) remembered5;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1991230513);
        boolean invalid6 = composer.changedInstance(paymentMethodViewModel) | composer.changed(formState);
        Object remembered6 = composer.rememberedValue();
        if (invalid6 || remembered6 == Composer.Companion.getEmpty()) {
            // CommuteActionHandler and QueryActionHandler are built with kind 1, while the other
            // field handlers here use kind 0.
            remembered6 = new CommuteActionHandler(1, paymentMethodViewModel, formState);
            composer.updateRememberedValue(remembered6);
        }
        Function1 onLastNameChanged = (Function1) remembered6;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1991235504);
        boolean invalid7 = composer.changedInstance(paymentMethodViewModel) | composer.changed(formState);
        Object remembered7 = composer.rememberedValue();
        if (invalid7 || remembered7 == Composer.Companion.getEmpty()) {
            remembered7 = new QueryActionHandler(1, paymentMethodViewModel, formState);
            composer.updateRememberedValue(remembered7);
        }
        Function1 onFirstNameChanged = (Function1) remembered7;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1991143880);
        // The activation handler has four keys: the view model, the form State, the context and
        // the navController, and a change in any of them rebuilds it.
        boolean invalid8 = composer.changedInstance(paymentMethodViewModel) | composer.changed(formState) | composer.changedInstance(current);
        NavHostController navController = this.navController;
        boolean invalid9 = invalid8 | composer.changedInstance(navController);
        Object remembered8 = composer.rememberedValue();
        if (invalid9 || remembered8 == Composer.Companion.getEmpty()) {
            // Captures the context, the controller, the view model and the form State together in
            // one callback.
            remembered8 = new PaymentMethodManagementLaunchEffect(current, navController, paymentMethodViewModel, formState);
            composer.updateRememberedValue(remembered8);
        }
        Function0 onActivate = (Function0) remembered8;
        composer.endReplaceGroup();
        // The six Function1 handlers go in the order country, place, street, zip code, last name,
        // first name, then the activation callback; swapping two of them would still compile
        // because every handler is typed as a raw Function1.
        EditNawScreenKt.EditNawScreen(null, editNawState, enabled, countryList, onCountryChanged, onPlaceChanged, onStreetChanged, onZipCodeChanged, onLastNameChanged, onFirstNameChanged, onActivate, composer, 0, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
