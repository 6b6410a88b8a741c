/*
 * Decides what follows the register action's Boolean outcome. On true, it checks background
 * location permission, then either finishes through onReady or navigates to the location or
 * purchase destination. On false, it only flags a failure when the error-code state holds 103.
 */
package app.navigation3;

import android.Manifest;
import android.content.Context;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import app.featureflags.FeatureAccessChecker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import features.onboarding.AccountViewModel;

import app.permissions.PermissionChecker;

import app.car.callbacks.ActionLambda;

import app.util.NavControllerKt;

public final class PermissionResultHandler implements Function1 {
  public final Context context;
  public final Function0 onReady;
  public final NavHostController navController;
  public final AccountViewModel viewModel;
  public final State rationaleCountState;
  public final State requestCodeState;

  public PermissionResultHandler(Context context, State rationaleCountState, State requestCodeState, NavHostController navController, AccountViewModel viewModel, Function0 onReady) {
    this.context = context;
    this.onReady = onReady;
    this.navController = navController;
    this.viewModel = viewModel;
    this.rationaleCountState = rationaleCountState;
    this.requestCodeState = requestCodeState;
  }

  @Override
  public final Object invoke(Object p1) {
    // The argument is unboxed directly, so a null outcome throws instead of taking either branch.
    if (((Boolean) p1).booleanValue()) {
      // Without background location access the location screen is shown first
      if (PermissionChecker.INSTANCE.hasPermission(this.context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
        // Short-circuit or: with a count of 3, onReady runs without creating a
        // FeatureAccessChecker. With a count of 0 and no access granted, navigation goes to
        // ProPurchase.
        if (((Number) rationaleCountState.getValue()).intValue() > 0 || new FeatureAccessChecker().isAccessGranted(this.context)) {
          this.onReady.invoke();
        } else {
          NavHostController $this$navigateToRoute$iv = this.navController;
          NavControllerKt.navigateToRoute($this$navigateToRoute$iv, OnboardingDestination.ProPurchase.INSTANCE);
        }
      } else {
        // The navigation options come from an ActionLambda bound to the same controller.
        this.navController.navigate(OnboardingDestination.Location.INSTANCE, (kotlin.jvm.functions.Function1) new ActionLambda(this.navController, 4));
      }
    } else if (((Number) requestCodeState.getValue()).intValue() == 103) {
      // Any other error code leaves this flag untouched, and the call does nothing else.
      this.viewModel.setFailureShown(true);
    }
    return Unit.INSTANCE;
  }
}
