/*
 * Composable content for the screen drawn by OnboardingScreens.OnboardingRegisterScreen. Each
 * invocation takes the Composer and change flags from its third and fourth arguments. It starts a
 * launched effect and a dispose effect on the shared AccountViewModel, and collects five of its
 * flows as Compose state. It then passes the current values and remembered callbacks to the
 * screen. Each callback is built in its own replace group and cached in the composition, so
 * recompositions reuse the same objects until a key changes. The register action is
 * LocationPermissionAction, which receives the count and error-code State objects rather than
 * their values.
 */
package app.navigation3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import app.callbacks5.ResultHandler;

import app.dashboard.DashEventLambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function4;

import app.ui.items.EmailAndPasswordUIState;

import kotlin.Unit;

import features.onboarding.AccountViewModel;

import app.onboarding.OnboardingScreens;

import norsavex.NorsavexActionLambda;

import app.talvera.ui.ValueDispatcher;

public final class LocationOnboardingNavContent implements Function4 {
  public final AccountViewModel viewModel;
  public final NavHostController navController;
  public final Context context;
  public final Function0<Unit> onComplete;
  public final Function0<Unit> onDismiss;

  public LocationOnboardingNavContent(AccountViewModel viewModel, NavHostController navController, Context context, Function0<Unit> onComplete, Function0<Unit> onDismiss) {
    this.viewModel = viewModel;
    this.navController = navController;
    this.context = context;
    this.onComplete = onComplete;
    this.onDismiss = onDismiss;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
    // The first two arguments are not used; only the Composer and the change bitmask matter here.
    Composer composer = (Composer) p3;
    int changed = ((Number) p4).intValue();
    // Tracing calls are paired: traceEventEnd below runs under the same check.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1576850328, changed, -1, "com.example.app.features.onboarding.composables.navigation.OnboardingNavHost.<anonymous>.<anonymous>.<anonymous> (OnboardingNavHost.kt:203)");
    }
    // A constant key makes LaunchedEffect start its coroutine once, when this content enters the
    // composition. Recompositions don't restart it, even if the remembered block is rebuilt for a
    // new view model.
    Object key1 = Unit.INSTANCE;
    composer.startReplaceGroup(708196148);
    AccountViewModel viewModel = this.viewModel;
    boolean invalid$iv$iv$iv$iv = composer.changedInstance(viewModel);
    Object updatedValue$iv$iv$iv$iv = composer.rememberedValue();
    // Caching rule used by every group below: the value is rebuilt when the slot is empty on first
    // composition, or when a key object is a different instance than on the last pass. Otherwise
    // the stored object is reused.
    if (invalid$iv$iv$iv$iv || updatedValue$iv$iv$iv$iv == Composer.Companion.getEmpty()) {
      updatedValue$iv$iv$iv$iv = new ResumeOnboardingEffect(viewModel, null);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv);
    }
    Function2 resumeEffect = (Function2) updatedValue$iv$iv$iv$iv;
    composer.endReplaceGroup();
    EffectsKt.LaunchedEffect(key1, resumeEffect, composer, 6);
    // Constant key again, so the dispose effect is set up once and its cleanup runs when this
    // content leaves the composition, not on each recomposition.
    Object disposeKey = Unit.INSTANCE;
    composer.startReplaceGroup(708200135);
    AccountViewModel viewModel2 = this.viewModel;
    boolean invalid$iv$iv$iv$iv2 = composer.changedInstance(viewModel2);
    Object updatedValue$iv$iv$iv$iv2 = composer.rememberedValue();
    if (invalid$iv$iv$iv$iv2 || updatedValue$iv$iv$iv$iv2 == Composer.Companion.getEmpty()) {
      updatedValue$iv$iv$iv$iv2 = new ResultHandler(viewModel2, 7);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv2);
    }
    Function1 disposeEffect = (Function1) updatedValue$iv$iv$iv$iv2;
    composer.endReplaceGroup();
    EffectsKt.DisposableEffect(disposeKey, disposeEffect, composer, 6);
    // The values are read during composition below, so a new emission on any of these flows
    // recomposes this content with fresh values.
    State stateEmailAndPasswordState = SnapshotStateKt.collectAsState(this.viewModel.emailAndPasswordState, null, composer, 0, 1);
    State stateBooleanValue = SnapshotStateKt.collectAsState(this.viewModel.formEnabled, null, composer, 0, 1);
    State stateBooleanValue2 = SnapshotStateKt.collectAsState(this.viewModel.loadingFlow, null, composer, 0, 1);
    State stateRequestCode = SnapshotStateKt.collectAsState(this.viewModel.errorCode, null, composer, 0, 1);
    Integer initialCount = 0;
    // freeProDays is collected with an explicit initial value, so the count reads 0 until the flow
    // first emits.
    State stateRationaleCount = SnapshotStateKt.collectAsState(this.viewModel.freeProDays, initialCount, null, composer, 48, 2);
    Modifier.Companion modifier = Modifier.Companion;
    boolean booleanValue = ((Boolean) stateBooleanValue.getValue()).booleanValue();
    EmailAndPasswordUIState emailAndPasswordUIState = (EmailAndPasswordUIState) stateEmailAndPasswordState.getValue();
    boolean booleanValue2 = ((Boolean) stateBooleanValue2.getValue()).booleanValue();
    composer.startReplaceGroup(708282511);
    AccountViewModel viewModel3 = this.viewModel;
    Object obj$iv = viewModel3;
    NavHostController navController = this.navController;
    // Plain | keeps both changed calls running on every pass. Each call reads and stores a slot,
    // so short-circuiting would put later comparisons out of step.
    boolean invalid$iv$iv$iv$iv3 = composer.changedInstance(obj$iv) | composer.changedInstance(navController);
    Object updatedValue$iv$iv$iv$iv3 = composer.rememberedValue();
    if (invalid$iv$iv$iv$iv3 || updatedValue$iv$iv$iv$iv3 == Composer.Companion.getEmpty()) {
      updatedValue$iv$iv$iv$iv3 = new NorsavexActionLambda(2, viewModel3, navController);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv3);
    }
    Function0 norsavexAction = (Function0) updatedValue$iv$iv$iv$iv3;
    composer.endReplaceGroup();
    composer.startReplaceGroup(708233222);
    // The keys are the State objects, not their values. collectAsState returns the same State
    // across recompositions, so the action is reused while the count changes and reads the current
    // value only when the handler runs. The error-code State joins the keys in the condition
    // below.
    boolean $i$f$remember = (composer.changedInstance(this.viewModel) | composer.changedInstance(this.context)) | composer.changed(stateRationaleCount)  | composer.changed(this.onComplete);
    Object updatedValue$iv$iv$iv$iv4 = composer.rememberedValue();
    if (($i$f$remember | composer.changedInstance(this.navController) | composer.changed(stateRequestCode)) || updatedValue$iv$iv$iv$iv4 == Composer.Companion.getEmpty()) {
      // Constructor order is context, count state, error-code state, nav controller, view model,
      // callback. Both states are raw State, so swapping them would still compile.
      updatedValue$iv$iv$iv$iv4 = new LocationPermissionAction(this.context, stateRationaleCount, stateRequestCode, this.navController, this.viewModel, this.onComplete);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv4);
    }
    Function0 locationPermissionAction = (Function0) updatedValue$iv$iv$iv$iv4;
    composer.endReplaceGroup();
    composer.startReplaceGroup(708292197);
    AccountViewModel viewModel4 = this.viewModel;
    Object obj$iv2 = viewModel4;
    boolean invalid$iv$iv$iv$iv5 = composer.changedInstance(obj$iv2);
    Object updatedValue$iv$iv$iv$iv5 = composer.rememberedValue();
    if (invalid$iv$iv$iv$iv5 || updatedValue$iv$iv$iv$iv5 == Composer.Companion.getEmpty()) {
      updatedValue$iv$iv$iv$iv5 = new DashEventLambda(obj$iv2, 7);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv5);
    }
    Function1 dashEventCallback = (Function1) updatedValue$iv$iv$iv$iv5;
    composer.endReplaceGroup();
    composer.startReplaceGroup(708296718);
    AccountViewModel viewModel5 = this.viewModel;
    Object obj$iv3 = viewModel5;
    boolean invalid$iv$iv$iv$iv6 = composer.changedInstance(obj$iv3);
    Object updatedValue$iv$iv$iv$iv6 = composer.rememberedValue();
    if (invalid$iv$iv$iv$iv6 || updatedValue$iv$iv$iv$iv6 == Composer.Companion.getEmpty()) {
      updatedValue$iv$iv$iv$iv6 = new ValueDispatcher(obj$iv3, 4);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv6);
    }
    Function1 valueCallback = (Function1) updatedValue$iv$iv$iv$iv6;
    composer.endReplaceGroup();
    // Arguments are positional. The norsavex action and the permission action are both Function0,
    // so a swap would still compile. Keep OnboardingRegisterScreen's order.
    OnboardingScreens.OnboardingRegisterScreen(modifier, booleanValue, booleanValue2, emailAndPasswordUIState, norsavexAction, locationPermissionAction, dashEventCallback, valueCallback, this.onDismiss, composer, 6, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return Unit.INSTANCE;
  }
}
