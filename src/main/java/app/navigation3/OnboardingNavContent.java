/*
 * Composable content for the screen drawn by LoginScreenKt.LoginScreen, built like the register
 * content. Each invocation takes the Composer and change flags from its third and fourth
 * arguments. It launches EnableOnboardingEffect once, installs a dispose effect, and collects the
 * form, loading, credential and count flows from the shared AccountViewModel. Each callback is
 * cached in its own replace group and rebuilt only when a captured key changes, then all are
 * passed positionally to LoginScreen. Unlike the register content, it collects no error-code flow,
 * and the startup check receives only the count state.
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

import app.autostart.StartupCheckAction;

import app.callbacks5.NavActionDispatch;

import vehicletype.DispatchLambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function4;

import app.callbacks2.SupplierCallbacks;

import app.ui.items.EmailAndPasswordUIState;

import kotlin.Unit;

import features.onboarding.AccountViewModel;

import app.onboarding.LoginScreenKt;

public final class OnboardingNavContent implements Function4 {
  public final AccountViewModel viewModel;
  public final NavHostController navController;
  public final Context context;
  public final Function0<Unit> onComplete;
  public final Function0<Unit> onDismiss;

  public OnboardingNavContent(AccountViewModel viewModel, NavHostController navController, Context context, Function0<Unit> onComplete, Function0<Unit> onDismiss) {
    this.viewModel = viewModel;
    this.navController = navController;
    this.context = context;
    this.onComplete = onComplete;
    this.onDismiss = onDismiss;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
    // The first two arguments are unused; the Composer and the change bitmask drive everything
    // below.
    Composer composer = (Composer) p3;
    int changed = ((Number) p4).intValue();
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1975563095, changed, -1, "com.example.app.features.onboarding.composables.navigation.OnboardingNavHost.<anonymous>.<anonymous>.<anonymous> (OnboardingNavHost.kt:137)");
    }
    // A constant key: the effect starts once on entering the composition. It is not relaunched on
    // recomposition, even when the remembered block is rebuilt for a new view model.
    Object key1 = Unit.INSTANCE;
    composer.startReplaceGroup(708092404);
    AccountViewModel viewModel = this.viewModel;
    boolean invalid$iv$iv$iv$iv = composer.changedInstance(viewModel);
    Object updatedValue$iv$iv$iv$iv = composer.rememberedValue();
    // Caching rule used by every group in this method: build the value when the slot is empty on
    // first composition, or when any key object differs by instance from the last pass. Otherwise
    // reuse the stored object.
    if (invalid$iv$iv$iv$iv || updatedValue$iv$iv$iv$iv == Composer.Companion.getEmpty()) {
      updatedValue$iv$iv$iv$iv = new EnableOnboardingEffect(viewModel, null);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv);
    }
    Function2 enableEffect = (Function2) updatedValue$iv$iv$iv$iv;
    composer.endReplaceGroup();
    EffectsKt.LaunchedEffect(key1, enableEffect, composer, 6);
    // The dispose effect is keyed the same way, so its cleanup runs when this content leaves the
    // composition, not on each recomposition.
    Object disposeKey = Unit.INSTANCE;
    composer.startReplaceGroup(708096391);
    AccountViewModel viewModel2 = this.viewModel;
    boolean invalid$iv$iv$iv$iv2 = composer.changedInstance(viewModel2);
    Object updatedValue$iv$iv$iv$iv2 = composer.rememberedValue();
    if (invalid$iv$iv$iv$iv2 || updatedValue$iv$iv$iv$iv2 == Composer.Companion.getEmpty()) {
      updatedValue$iv$iv$iv$iv2 = new DispatchLambda(viewModel2, 4);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv2);
    }
    Function1 disposeEffect = (Function1) updatedValue$iv$iv$iv$iv2;
    composer.endReplaceGroup();
    EffectsKt.DisposableEffect(disposeKey, disposeEffect, composer, 6);
    // The values are read during composition below, so a new emission on any of these flows
    // recomposes this content.
    State stateEmailAndPasswordState = SnapshotStateKt.collectAsState(this.viewModel.emailAndPasswordState, null, composer, 0, 1);
    State stateBooleanValue = SnapshotStateKt.collectAsState(this.viewModel.formEnabled, null, composer, 0, 1);
    State stateBooleanValue2 = SnapshotStateKt.collectAsState(this.viewModel.loadingFlow, null, composer, 0, 1);
    Integer initialCount = 0;
    // The count reads 0 until freeProDays first emits. StartupCheckAction gets the State object,
    // not this initial number.
    State stateRationaleCount = SnapshotStateKt.collectAsState(this.viewModel.freeProDays, initialCount, null, composer, 48, 2);
    Modifier.Companion modifier = Modifier.Companion;
    boolean booleanValue = ((Boolean) stateBooleanValue.getValue()).booleanValue();
    boolean booleanValue2 = ((Boolean) stateBooleanValue2.getValue()).booleanValue();
    EmailAndPasswordUIState emailAndPasswordUIState = (EmailAndPasswordUIState) stateEmailAndPasswordState.getValue();
    composer.startReplaceGroup(708125178);
    AccountViewModel viewModel3 = this.viewModel;
    boolean invalid$iv$iv$iv$iv3 = composer.changedInstance(viewModel3);
    Object updatedValue$iv$iv$iv$iv3 = composer.rememberedValue();
    if (invalid$iv$iv$iv$iv3 || updatedValue$iv$iv$iv$iv3 == Composer.Companion.getEmpty()) {
      updatedValue$iv$iv$iv$iv3 = new SupplierCallbacks(viewModel3, 5);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv3);
    }
    Function0 supplierCallback = (Function0) updatedValue$iv$iv$iv$iv3;
    composer.endReplaceGroup();
    composer.startReplaceGroup(708176872);
    AccountViewModel viewModel4 = this.viewModel;
    Object obj$iv = viewModel4;
    NavHostController navController = this.navController;
    // Plain | runs both changed calls on every pass so their slots stay aligned. The nav action
    // captures both objects, so replacing either one rebuilds it.
    boolean invalid$iv$iv$iv$iv4 = composer.changedInstance(obj$iv) | composer.changedInstance(navController);
    Object updatedValue$iv$iv$iv$iv4 = composer.rememberedValue();
    if (invalid$iv$iv$iv$iv4 || updatedValue$iv$iv$iv$iv4 == Composer.Companion.getEmpty()) {
      updatedValue$iv$iv$iv$iv4 = new NavActionDispatch(1, viewModel4, navController);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv4);
    }
    Function0 navAction = (Function0) updatedValue$iv$iv$iv$iv4;
    composer.endReplaceGroup();
    composer.startReplaceGroup(708131375);
    // The count key is the State object, which collectAsState keeps across recompositions. A new
    // count value alone therefore doesn't rebuild the action, which reads the value when it runs.
    boolean $i$f$remember = ((composer.changedInstance(this.viewModel) | composer.changedInstance(this.context)) | composer.changed(stateRationaleCount)) | composer.changed(this.onComplete);
    Object updatedValue$iv$iv$iv$iv5 = composer.rememberedValue();
    if (($i$f$remember | composer.changedInstance(this.navController)) || updatedValue$iv$iv$iv$iv5 == Composer.Companion.getEmpty()) {
      updatedValue$iv$iv$iv$iv5 = new StartupCheckAction(this.viewModel, this.context, this.onComplete, this.navController, stateRationaleCount);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv5);
    }
    Function0 startupCheck = (Function0) updatedValue$iv$iv$iv$iv5;
    composer.endReplaceGroup();
    composer.startReplaceGroup(708183365);
    AccountViewModel viewModel5 = this.viewModel;
    Object obj$iv2 = viewModel5;
    boolean invalid$iv$iv$iv$iv6 = composer.changedInstance(obj$iv2);
    Object updatedValue$iv$iv$iv$iv6 = composer.rememberedValue();
    if (invalid$iv$iv$iv$iv6 || updatedValue$iv$iv$iv$iv6 == Composer.Companion.getEmpty()) {
      // This DispatchLambda is a different class from the imported one used for the dispose
      // effect, hence the full package name.
      updatedValue$iv$iv$iv$iv6 = new caltavio.DispatchLambda(obj$iv2, 5);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv6);
    }
    Function1 dispatchCallback = (Function1) updatedValue$iv$iv$iv$iv6;
    composer.endReplaceGroup();
    composer.startReplaceGroup(708187886);
    AccountViewModel viewModel6 = this.viewModel;
    Object obj$iv3 = viewModel6;
    boolean invalid$iv$iv$iv$iv7 = composer.changedInstance(obj$iv3);
    Object updatedValue$iv$iv$iv$iv7 = composer.rememberedValue();
    if (invalid$iv$iv$iv$iv7 || updatedValue$iv$iv$iv$iv7 == Composer.Companion.getEmpty()) {
      updatedValue$iv$iv$iv$iv7 = new app.talvera.ui.ValueDispatcher(obj$iv3, 4);
      composer.updateRememberedValue(updatedValue$iv$iv$iv$iv7);
    }
    Function1 viewModelCallback = (Function1) updatedValue$iv$iv$iv$iv7;
    composer.endReplaceGroup();
    // supplierCallback, navAction and startupCheck are all Function0, so the types won't catch a
    // reordering; they must follow LoginScreen's parameter order.
    LoginScreenKt.LoginScreen(modifier, booleanValue, booleanValue2, emailAndPasswordUIState, supplierCallback, navAction, startupCheck, dispatchCallback, viewModelCallback, this.onDismiss, composer, 6, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return Unit.INSTANCE;
  }
}
