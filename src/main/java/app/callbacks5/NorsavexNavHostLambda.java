package app.callbacks5;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import app.lambdas.PopUpLambda;
import app.pro.pricing.ActionRouter;

import kotlin.Unit;

import norsavex.NorsavexHomeScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Destination content for the norsavex home screen. It builds the remembered callbacks and hands
 * both view models' state flows to NorsavexHomeScreen.
 */
public final class NorsavexNavHostLambda implements Function4 {

  public final PaymentMethod4411ViewModel norsavexViewModel;
  public final LicensePlate4411ViewModel norsavexStore;
  public final NavHostController navController;

  public NorsavexNavHostLambda(NavHostController navHostController, LicensePlate4411ViewModel licensePlate4411ViewModel, PaymentMethod4411ViewModel paymentMethod4411ViewModel) {
    this.norsavexViewModel = paymentMethod4411ViewModel;
    this.norsavexStore = licensePlate4411ViewModel;
    this.navController = navHostController;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
    AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
    NavBackStackEntry it = (NavBackStackEntry) obj2;
    Composer composer = (Composer) obj3;
    Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int changed = ((Number) obj4).intValue();
    // traceEventStart and traceEventEnd are each guarded by the same check, so they stay paired.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(890377299, changed, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:514)");
    }
    // Both refresh calls sit outside any remember or effect. They therefore run on every
    // composition of this body, not only on first entry.
    PaymentMethod4411ViewModel paymentMethod4411ViewModel = this.norsavexViewModel;
    paymentMethod4411ViewModel.refreshUserPaymentMethodAsLongAsNeeded();
    LicensePlate4411ViewModel licensePlate4411ViewModel = this.norsavexStore;
    licensePlate4411ViewModel.fetchLicensePlatesAsync();
    Context current = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
    // Each replace group has a fixed key. Remembered slots inside a group are read by position, so
    // reordering the rememberedValue calls would hand a block another block's cached value.
    composer.startReplaceGroup(148856296);
    Object rememberedValue = composer.rememberedValue();
    Composer.Companion companion = Composer.Companion;
    // Remembered once and never invalidated, because PopUpLambda(2) captures no inputs.
    if (rememberedValue == companion.getEmpty()) {
      rememberedValue = new PopUpLambda(2);
      composer.updateRememberedValue(rememberedValue);
    }
    Function1 navigateUpWithActionBack = (Function1) rememberedValue;
    composer.endReplaceGroup();
    composer.startReplaceGroup(148857506);
    NavHostController navController = this.navController;
    // Rebuilt only when a different navController instance arrives.
    boolean invalid = composer.changedInstance(navController);
    Object navigateValue = composer.rememberedValue();
    if (invalid || navigateValue == companion.getEmpty()) {
      navigateValue = new DispatchFunction0(navController, 0);
      composer.updateRememberedValue(navigateValue);
    }
    Function0 function0 = (Function0) navigateValue;
    composer.endReplaceGroup();
    composer.startReplaceGroup(148867185);
    // The non-short-circuit | makes both changedInstance calls run every time, so each input is
    // recorded in its slot. With ||, the second check would be skipped whenever the first is true.
    boolean invalid2 = composer.changedInstance(licensePlate4411ViewModel) | composer.changedInstance(navController);
    Object deeplinkValue = composer.rememberedValue();
    if (invalid2 || deeplinkValue == companion.getEmpty()) {
      deeplinkValue = new ActionRouter(1, licensePlate4411ViewModel, navController);
      composer.updateRememberedValue(deeplinkValue);
    }
    Function0 handleDeeplink = (Function0) deeplinkValue;
    composer.endReplaceGroup(); composer.startReplaceGroup(148874068); boolean invalid3 = composer.changedInstance(paymentMethod4411ViewModel) | composer.changedInstance(navController);
    Object routerValue = composer.rememberedValue();
    if (invalid3 || routerValue == companion.getEmpty()) {
      routerValue = new DispatchFunction0Alt(0, paymentMethod4411ViewModel, navController);
      composer.updateRememberedValue(routerValue);
    }
    Function0 function02 = (Function0) routerValue;
    composer.endReplaceGroup();
    composer.startReplaceGroup(148885568);
    // Keyed on the context read from LocalContext, so a new context instance rebuilds this
    // callback.
    boolean invalid4 = composer.changedInstance(current);
    Object norsavexPageValue = composer.rememberedValue();
    if (invalid4 || norsavexPageValue == companion.getEmpty()) {
      norsavexPageValue = new DispatchingRunnable(current, 0);
      composer.updateRememberedValue(norsavexPageValue);
    }
    Function0 function03 = (Function0) norsavexPageValue;
    composer.endReplaceGroup();
    // The 48 mask marks the second argument as static, which matches the never-invalidated lambda
    // remembered above.
    NorsavexHomeScreenKt.NorsavexHomeScreen(null, navigateUpWithActionBack, licensePlate4411ViewModel.getUiStateFlow(), paymentMethod4411ViewModel.uiState, function0, handleDeeplink, function02, function03, composer, 48);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return Unit.INSTANCE;
  }
}
