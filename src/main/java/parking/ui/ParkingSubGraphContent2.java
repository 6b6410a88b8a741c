/*
 * On each composition the form state is collected from customerFormFlow with lifecycle awareness,
 * and a show-check flag is computed from five field flags. Seven callbacks are remembered in
 * separate groups. All seven are keyed on the view model and the state holder, and the last is
 * also keyed on the context and the nav controller. Everything is handed to EditNawScreen together
 * with the current state.
 */
package parking.ui;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import java.util.ArrayList;

import app.countries.Country2;
import app.features.shared.PaymentMethod4411ViewModel;
import app.parking.callbacks.ConnectionOrUiLambda;
import app.parking.callbacks.FormInputLambda;
import app.parking.callbacks.ProPurchaseLambda;
import app.cache.lambdas.ListLambda;
import app.norsavex.ui.EditNawScreenKt;
import ixtavik.InsertActionHandler;
import composables.texts.MultiActionLambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import calnolor.CALNOLORState;

/**
 * Customer details form in the payment setup flow. Reads form state from PaymentMethod4411ViewModel,
 * offers a fixed country list and wires each field callback back to the view model.
 */
public final class ParkingSubGraphContent2 implements Function4 {
    /**
     * Every callback built below captures this view model, so a different instance rebuilds all
     * seven.
     */
    public final PaymentMethod4411ViewModel viewModel;
    public final NavHostController navController;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        // Tracing calls run only while a composition trace is being recorded.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-984172024, intValue, -1, "nl.talririx.fmx.composables.parking.parkingSubGraph.<anonymous> (ParkingSubGraph.kt:294)");
        }
        // Read from the composition local; a different context object rebuilds the
        // LaunchParkingEffect action below.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        PaymentMethod4411ViewModel paymentSetupViewModel = this.viewModel;
        // Collection stops below the STARTED lifecycle state by default, so the form stops
        // updating while the screen is in the background.
        State collectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle(paymentSetupViewModel.customerFormFlow, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
        // This snapshot is read once for the screen; the callbacks are given the State holder
        // itself instead of this value.
        CALNOLORState calnolorState = (CALNOLORState) collectAsStateWithLifecycle.getValue();
        // Fourteen countries in a fixed order, with the Netherlands first; the list passed on
        // keeps this order.
        Country2[] countries = {Country2.Netherlands.INSTANCE, Country2.Belgium.INSTANCE, Country2.Spain.INSTANCE, Country2.France.INSTANCE, Country2.Germany.INSTANCE, Country2.Luxembourg.INSTANCE, Country2.UnitedKingdom.INSTANCE, Country2.Finland.INSTANCE, Country2.Norway.INSTANCE, Country2.Austria.INSTANCE, Country2.Denmark.INSTANCE, Country2.Sweden.INSTANCE, Country2.Poland.INSTANCE, Country2.Switzerland.INSTANCE};
        // Empty, so the addAll below leaves dataList at the fourteen entries above.
        Country2[] extraCountries = new Country2[0];
        // arrayListOf copies the elements into a new mutable list, so adding the extras does not
        // touch the array.
        ArrayList dataList = CollectionsKt.arrayListOf(countries);
        CollectionsKt.addAll(dataList, extraCountries);
        // z stays true only when all five show-check flags are set, and any one false value clears
        // it; for example, street, place, zip code and first name set but last name not gives
        // false.
        boolean z = true;
        if (!((CALNOLORState) collectAsStateWithLifecycle.getValue()).streetShowCheck || !((CALNOLORState) collectAsStateWithLifecycle.getValue()).placeShowCheck || !((CALNOLORState) collectAsStateWithLifecycle.getValue()).zipCodeShowCheck || !((CALNOLORState) collectAsStateWithLifecycle.getValue()).firstNameShowCheck || !((CALNOLORState) collectAsStateWithLifecycle.getValue()).lastNameShowCheck) {
            z = false;
        }
        // Each callback sits in its own replace group, so Compose can match its remembered slot
        // across recompositions.
        composer.startReplaceGroup(-1265780755);
        // The | operator, not ||, makes both checks run every time, because each changed call also
        // records its argument for the next comparison.
        boolean changed = composer.changedInstance(paymentSetupViewModel) | composer.changed(collectAsStateWithLifecycle);
        Object rememberedValue = composer.rememberedValue();
        // The Empty check covers the first composition, when this slot holds nothing yet.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new InsertActionHandler(1, paymentSetupViewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue);
        }
        // A rebuilt callback replaces the remembered one, so EditNawScreen gets a new lambda
        // object only when an input changed.
        Function1 function1 = (Function1) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265798108);
        boolean changed2 = composer.changedInstance(paymentSetupViewModel) | composer.changed(collectAsStateWithLifecycle);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new ConnectionOrUiLambda(2, paymentSetupViewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 function12 = (Function1) rememberedValue2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265830308);
        boolean changed3 = composer.changedInstance(paymentSetupViewModel) | composer.changed(collectAsStateWithLifecycle);
        Object rememberedValue3 = composer.rememberedValue();
        if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new ListLambda(1, paymentSetupViewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function1 function13 = (Function1) rememberedValue3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265815141);
        boolean changed4 = composer.changedInstance(paymentSetupViewModel) | composer.changed(collectAsStateWithLifecycle);
        Object rememberedValue4 = composer.rememberedValue();
        if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
            rememberedValue4 = new FormInputLambda(3, paymentSetupViewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue4);
        }
        Function1 function14 = (Function1) rememberedValue4;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265843427);
        boolean changed5 = composer.changedInstance(paymentSetupViewModel) | composer.changed(collectAsStateWithLifecycle);
        Object rememberedValue5 = composer.rememberedValue();
        if (changed5 || rememberedValue5 == Composer.Companion.getEmpty()) {
            rememberedValue5 = new ProPurchaseLambda(3, paymentSetupViewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue5);
        }
        Function1 function15 = (Function1) rememberedValue5;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265848418);
        boolean changed6 = composer.changedInstance(paymentSetupViewModel) | composer.changed(collectAsStateWithLifecycle);
        Object rememberedValue6 = composer.rememberedValue();
        if (changed6 || rememberedValue6 == Composer.Companion.getEmpty()) {
            rememberedValue6 = new MultiActionLambda(2, paymentSetupViewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue6);
        }
        Function1 function16 = (Function1) rememberedValue6;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1265756842);
        // The LaunchParkingEffect action also depends on the context and the nav controller, so a
        // change to any of its four inputs rebuilds it.
        boolean changed7 = composer.changedInstance(paymentSetupViewModel) | composer.changed(collectAsStateWithLifecycle) | composer.changedInstance(context);
        NavHostController navHostController = this.navController;
        boolean changedInstance = changed7 | composer.changedInstance(navHostController);
        Object rememberedValue7 = composer.rememberedValue();
        if (changedInstance || rememberedValue7 == Composer.Companion.getEmpty()) {
            rememberedValue7 = new LaunchParkingEffect(context, navHostController, paymentSetupViewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue7);
        }
        composer.endReplaceGroup();
        // The null first argument and the default mask 1 leave EditNawScreen's modifier at its
        // default; the eleventh argument is the LaunchParkingEffect action remembered last.
        EditNawScreenKt.EditNawScreen(null, calnolorState, z, dataList, function1, function12, function13, function14, function15, function16, (Function0) rememberedValue7, composer, 0, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Parameters arrive as controller then view model, the reverse of the field order.
     */
    public ParkingSubGraphContent2(NavHostController navHostController, PaymentMethod4411ViewModel paymentSetupViewModel) {
        this.viewModel = paymentSetupViewModel;
        this.navController = navHostController;
    }
}
