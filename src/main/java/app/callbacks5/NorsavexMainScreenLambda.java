/*
 * Supplies the content for one navigation destination. It collects the customer form StateFlow
 * from the PaymentMethod4411ViewModel as lifecycle-aware State, derives a validity flag and a
 * fixed country list, and renders EditNawScreen. Each of the seven callbacks handed to the screen
 * is built in its own replace group and remembered. The same instance is kept across
 * recompositions until the view model instance or the collected State object changes. The last
 * callback also captures the Context, NavHostController and Activate4411ViewModel given to the
 * constructor.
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

import app.countries.Country2;
import app.features.shared.Activate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import app.norsavex.ui.EditNawScreenKt;

import kotlin.Unit;

import calnolor.CALNOLORState;

import kotlin.coroutines.CoroutineContext;

import norsavex.ActionCallback2;
import app.callbacks5.TripPersistenceCallback;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class NorsavexMainScreenLambda implements Function4 {

  /**
   * Source of customerFormFlow and the object every remembered callback is bound to; a different
   * instance rebuilds all seven cached callbacks.
   */
  public final PaymentMethod4411ViewModel norsavexViewModel;
  public final Context context;
  public final NavHostController navController;
  /**
   * Used only by the submit callback, both as a captured value and as one of its remember keys.
   */
  public final Activate4411ViewModel copyClipboardAction;

  public NorsavexMainScreenLambda(PaymentMethod4411ViewModel paymentMethod4411ViewModel, Context context, NavHostController navHostController, Activate4411ViewModel activate4411ViewModel) {
    this.norsavexViewModel = paymentMethod4411ViewModel;
    this.context = context;
    this.navController = navHostController;
    this.copyClipboardAction = activate4411ViewModel;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
    AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
    NavBackStackEntry it = (NavBackStackEntry) obj2;
    Composer composer = (Composer) obj3;
    Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int changed = ((Number) obj4).intValue();
    // Start and end are both gated on isTraceInProgress, so a trace section is opened and closed
    // only while tracing is active.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(672571590, changed, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:266)");
    }
    PaymentMethod4411ViewModel paymentMethod4411ViewModel = this.norsavexViewModel;
    // The State updates whenever the flow emits, and collection follows the composition's
    // lifecycle owner, so the screen recomposes with each new CALNOLORState.
    State customerFormState = FlowExtKt.collectAsStateWithLifecycle((StateFlow) paymentMethod4411ViewModel.customerFormFlow, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
    Modifier.Companion modifier = Modifier.Companion;
    // Snapshot read once for the screen; the validity check below reads the State again for each
    // flag.
    CALNOLORState formState = (CALNOLORState) customerFormState.getValue();
    Country2[] countries = new Country2[0];
    // Fourteen countries in a fixed order, rebuilt as a new list on every invocation rather than
    // remembered.
    ArrayList supportedCountries = CollectionsKt.arrayListOf(new Country2[]{Country2.Netherlands.INSTANCE, Country2.Belgium.INSTANCE, Country2.Spain.INSTANCE, Country2.France.INSTANCE, Country2.Germany.INSTANCE, Country2.Luxembourg.INSTANCE, Country2.UnitedKingdom.INSTANCE, Country2.Finland.INSTANCE, Country2.Norway.INSTANCE, Country2.Austria.INSTANCE, Country2.Denmark.INSTANCE, Country2.Sweden.INSTANCE, Country2.Poland.INSTANCE, Country2.Switzerland.INSTANCE});
    CollectionsKt.addAll(supportedCountries, countries);
    // True only when all five ShowCheck flags are true. For example, a form whose zipCodeShowCheck
    // is false yields false even if the other four flags are true.
    boolean isValidForm = ((CALNOLORState) customerFormState.getValue()).streetShowCheck && ((CALNOLORState) customerFormState.getValue()).placeShowCheck && ((CALNOLORState) customerFormState.getValue()).zipCodeShowCheck
            && ((CALNOLORState) customerFormState.getValue()).firstNameShowCheck && ((CALNOLORState) customerFormState.getValue()).lastNameShowCheck;
    composer.startReplaceGroup(148567114);
    // The non-short-circuit | makes both changed checks run on every pass, so the slots they
    // compare stay in the same order. The cached callback is replaced when either key differs, or
    // when nothing has been stored yet (the Empty sentinel).
    boolean invalid = composer.changedInstance(paymentMethod4411ViewModel) | composer.changed(customerFormState);
    Object profileValue = composer.rememberedValue();
    if (invalid || profileValue == Composer.Companion.getEmpty()) {
      profileValue = new ProfileCallback(0, paymentMethod4411ViewModel, customerFormState);
      composer.updateRememberedValue(profileValue);
    }
    Function1 resultCallback = (Function1) profileValue;
    // Same remember pattern, each in its own replace group; the groups must keep this order and
    // these keys so each callback finds its own cached slot.
    composer.endReplaceGroup(); composer.startReplaceGroup(148549761); boolean invalid2 = composer.changedInstance(paymentMethod4411ViewModel) | composer.changed(customerFormState);
    Object actionCallbackValue = composer.rememberedValue();
    if (invalid2 || actionCallbackValue == Composer.Companion.getEmpty()) {
      actionCallbackValue = new ActionCallback2(1, paymentMethod4411ViewModel, customerFormState);
      composer.updateRememberedValue(actionCallbackValue);
    }
    Function1 actionCallback = (Function1) actionCallbackValue;
    composer.endReplaceGroup(); composer.startReplaceGroup(148517561); boolean invalid3 = composer.changedInstance(paymentMethod4411ViewModel) | composer.changed(customerFormState);
    Object resultCallbackValue = composer.rememberedValue();
    if (invalid3 || resultCallbackValue == Composer.Companion.getEmpty()) {
      resultCallbackValue = new TripPersistenceCallback(0, paymentMethod4411ViewModel, customerFormState);
      composer.updateRememberedValue(resultCallbackValue);
    }
    Function1 resultCallback2 = (Function1) resultCallbackValue;
    composer.endReplaceGroup(); composer.startReplaceGroup(148532728); boolean invalid4 = composer.changedInstance(paymentMethod4411ViewModel) | composer.changed(customerFormState);
    Object dispatchValue = composer.rememberedValue();
    if (invalid4 || dispatchValue == Composer.Companion.getEmpty()) {
      dispatchValue = new DispatchFunction1(0, paymentMethod4411ViewModel, customerFormState);
      composer.updateRememberedValue(dispatchValue);
    }
    Function1 dispatchCallback = (Function1) dispatchValue;
    composer.endReplaceGroup(); composer.startReplaceGroup(148504442); boolean invalid5 = composer.changedInstance(paymentMethod4411ViewModel) | composer.changed(customerFormState);
    Object stateValue = composer.rememberedValue();
    if (invalid5 || stateValue == Composer.Companion.getEmpty()) {
      stateValue = new DispatchFunction1Alt(0, paymentMethod4411ViewModel, customerFormState);
      composer.updateRememberedValue(stateValue);
    }
    Function1 stateCallback = (Function1) stateValue;
    composer.endReplaceGroup(); composer.startReplaceGroup(148499451); boolean invalid6 = composer.changedInstance(paymentMethod4411ViewModel) | composer.changed(customerFormState);
    Object dispatchingValue = composer.rememberedValue();
    if (invalid6 || dispatchingValue == Composer.Companion.getEmpty()) {
      dispatchingValue = new DispatchingFunction(0, paymentMethod4411ViewModel, customerFormState);
      composer.updateRememberedValue(dispatchingValue);
    }
    Function1 function1 = (Function1) dispatchingValue;
    // This callback has five keys instead of two, so a new Context, NavHostController or
    // Activate4411ViewModel also rebuilds it.
    composer.endReplaceGroup(); composer.startReplaceGroup(148590790); boolean invalid7 = composer.changedInstance(paymentMethod4411ViewModel) | composer.changed(customerFormState)
            | composer.changedInstance(this.context);
    NavHostController navController = this.navController;
    boolean invalid8 = invalid7 | composer.changedInstance(navController) | composer.changedInstance(this.copyClipboardAction);
    Object launchValue = composer.rememberedValue();
    if (invalid8 || launchValue == Composer.Companion.getEmpty()) {
      launchValue = new NorsavexGraphLaunchEffect(this.context, navController, this.copyClipboardAction, this.norsavexViewModel, customerFormState);
      composer.updateRememberedValue(launchValue);
    }
    Function0 onSubmit = (Function0) launchValue;
    composer.endReplaceGroup();
    // Positional arguments: modifier, form state, validity, countries, the six Function1 callbacks
    // in the order built above, then the Function0 submit callback, the composer and the flag
    // ints.
    EditNawScreenKt.EditNawScreen(modifier, formState, isValidForm, supportedCountries, resultCallback, actionCallback, resultCallback2, dispatchCallback, stateCallback, function1, onSubmit, composer, 6, 0, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return Unit.INSTANCE;
  }
}
