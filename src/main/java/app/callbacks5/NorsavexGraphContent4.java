/*
 * Renders one navigation destination's customer-details form by reading the payment view model's
 * customer form flow as lifecycle-aware Compose state and handing it to EditNawScreen. Alongside
 * that state it passes a fixed country list, an all-fields-checked flag and seven remembered
 * callbacks. Each callback is cached in its own replace group keyed on the view model instance and
 * the collected State, so recomposition reuses the same handler objects until one of those keys
 * changes. The start and end replace group calls must stay paired and in this order, because
 * remembered values are matched by their position within each group.
 */
package app.callbacks5;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import java.util.ArrayList;

import app.countries.Country2;
import app.features.shared.Activate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import app.purchase.PurchaseCallbackLambda;
import app.norsavex.ui.EditNawScreenKt;
import kotlin.collections.CollectionsKt;
import ixtavik.InsertActionHandler;
import ixtavik.TripActionHandler;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import calnolor.CALNOLORState;
import kotlin.jvm.internal.Intrinsics;

/**
 * The four captured dependencies are set once in the constructor and read on every invocation;
 * $viewModel is a key and argument for all seven callbacks, while the other three are used only by
 * the last one.
 */
public final class NorsavexGraphContent4 implements Function4 {
    public final Context $context;
    public final NavHostController $navController;
    public final Activate4411ViewModel $navigator;
    public final PaymentMethod4411ViewModel $viewModel;

    public NorsavexGraphContent4(PaymentMethod4411ViewModel paymentMethod4411ViewModel, Context context, NavHostController navHostController, Activate4411ViewModel activate4411ViewModel) {
        this.$viewModel = paymentMethod4411ViewModel;
        this.$context = context;
        this.$navController = navHostController;
        this.$navigator = activate4411ViewModel;
    }

    /**
     * Called by the navigation graph with the animated scope, the back stack entry, the composer
     * and the changed bitmask; the scope and entry are used only for the null checks, and the
     * result is always Unit.
     */
    @Override // Function4
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // null-checks the receiver and the entry, then unboxes the changed flags
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changedFlags = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            // The trace start runs only while a Compose trace is in progress, and the matching
            // traceEventEnd below is guarded by the same check so the two stay paired.
            ComposerKt.traceEventStart(683784911, changedFlags, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:655)");
        }
        PaymentMethod4411ViewModel viewModel = this.$viewModel;
        // The returned State updates as the flow emits while the lifecycle is active, which
        // recomposes this body; the State object itself, not a snapshot, is later handed to every
        // callback so each reads the latest form value.
        State collectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle((StateFlow) viewModel.customerFormFlow, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
        Modifier.Companion companion = Modifier.Companion;
        // Read once for the screen's state argument; the flag below reads the same State again for
        // each field.
        CALNOLORState viewState = (CALNOLORState) collectAsStateWithLifecycle.getValue();
        Country2[] extraCountries = new Country2[0];
        // Fourteen fixed countries in display order, rebuilt as a new list on every recomposition;
        // extraCountries is empty, so the addAll on the next line leaves the list unchanged.
        ArrayList countries = CollectionsKt.arrayListOf(new Country2[]{Country2.Netherlands.INSTANCE, Country2.Belgium.INSTANCE, Country2.Spain.INSTANCE, Country2.France.INSTANCE, Country2.Germany.INSTANCE, Country2.Luxembourg.INSTANCE, Country2.UnitedKingdom.INSTANCE, Country2.Finland.INSTANCE, Country2.Norway.INSTANCE, Country2.Austria.INSTANCE, Country2.Denmark.INSTANCE, Country2.Sweden.INSTANCE, Country2.Poland.INSTANCE, Country2.Switzerland.INSTANCE});
        CollectionsKt.addAll(countries, extraCountries);
        // True only when the street, place, zip code, first name and last name show-check flags
        // are all set; && short-circuits, so a false street flag yields false without reading the
        // other four.
        boolean allChecksShown = ((CALNOLORState) collectAsStateWithLifecycle.getValue()).streetShowCheck && ((CALNOLORState) collectAsStateWithLifecycle.getValue()).placeShowCheck && ((CALNOLORState) collectAsStateWithLifecycle.getValue()).zipCodeShowCheck && ((CALNOLORState) collectAsStateWithLifecycle.getValue()).firstNameShowCheck && ((CALNOLORState) collectAsStateWithLifecycle.getValue()).lastNameShowCheck;
        // The cached handler is reused unless the view model instance or the State object changed,
        // or the slot is still empty on first composition; the non-short-circuit | makes every
        // changed call run, so the composer records each key in the same order every time.
        composer.startReplaceGroup(149122602);
        boolean changedInstance = composer.changedInstance(viewModel) | composer.changed(collectAsStateWithLifecycle);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new InsertActionHandler(1, viewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        // ends the previous replace group, starts the next one and checks the view model
        composer.endReplaceGroup(); composer.startReplaceGroup(149105249); boolean changedGroup2 = composer.changedInstance(viewModel) | composer.changed(collectAsStateWithLifecycle);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedGroup2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new TripActionHandler(2, viewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 function12 = (Function1) rememberedValue2;
        composer.endReplaceGroup(); composer.startReplaceGroup(149073049); boolean changedGroup3 = composer.changedInstance(viewModel) | composer.changed(collectAsStateWithLifecycle);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedGroup3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new TripPersistenceCallback(0, viewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function1 function13 = (Function1) rememberedValue3;
        composer.endReplaceGroup(); composer.startReplaceGroup(149088216); boolean changedGroup4 = composer.changedInstance(viewModel) | composer.changed(collectAsStateWithLifecycle);
        Object rememberedValue4 = composer.rememberedValue();
        if (changedGroup4 || rememberedValue4 == Composer.Companion.getEmpty()) {
            rememberedValue4 = new ComposeEffectCallback(0, viewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue4);
        }
        Function1 function14 = (Function1) rememberedValue4;
        composer.endReplaceGroup(); composer.startReplaceGroup(149059930); boolean changedGroup5 = composer.changedInstance(viewModel) | composer.changed(collectAsStateWithLifecycle);
        Object rememberedValue5 = composer.rememberedValue();
        if (changedGroup5 || rememberedValue5 == Composer.Companion.getEmpty()) {
            rememberedValue5 = new PurchaseCallbackLambda(1, viewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue5);
        }
        Function1 function15 = (Function1) rememberedValue5;
        composer.endReplaceGroup(); composer.startReplaceGroup(149054939); boolean changedGroup6 = composer.changedInstance(viewModel) | composer.changed(collectAsStateWithLifecycle);
        Object rememberedValue6 = composer.rememberedValue();
        if (changedGroup6 || rememberedValue6 == Composer.Companion.getEmpty()) {
            rememberedValue6 = new CountryInputCallback(0, viewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue6);
        }
        Function1 function16 = (Function1) rememberedValue6;
        // This group also keys on the context, nav controller and navigator because
        // LaunchNorsavexEffect captures them, so a new instance of any of them builds a fresh
        // effect instead of keeping one bound to the old objects.
        composer.endReplaceGroup(); composer.startReplaceGroup(149146259); boolean changedGroup7 = composer.changedInstance(viewModel) | composer.changed(collectAsStateWithLifecycle) | composer.changedInstance(this.$context) | composer.changedInstance(this.$navController) | composer.changedInstance(this.$navigator);
        Object rememberedValue7 = composer.rememberedValue();
        if (changedGroup7 || rememberedValue7 == Composer.Companion.getEmpty()) {
            rememberedValue7 = new LaunchNorsavexEffect(this.$context, this.$navController, this.$navigator, this.$viewModel, collectAsStateWithLifecycle);
            composer.updateRememberedValue(rememberedValue7);
        }
        composer.endReplaceGroup();
        // The six Function1 callbacks are passed in the order they were remembered, and the last
        // remembered value goes in as the screen's Function0.
        EditNawScreenKt.EditNawScreen(companion, viewState, allChecksShown, countries, function1, function12, function13, function14, function15, function16, (Function0) rememberedValue7, composer, 6, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
