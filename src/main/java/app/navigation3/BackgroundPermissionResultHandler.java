/*
 * Handles the boolean result of a permission request during onboarding. It first stores whether a
 * failure should be shown. Only on a grant does it choose where to go next: if background location
 * is still not held, it navigates to the Location destination. If it is held, the handler either
 * opens the Pro purchase step or calls onLocationReady. A denial stops after the flag is stored.
 */
package app.navigation3;

import android.Manifest;
import android.content.Context;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import app.car.callbacks.ActionLambda;
import app.featureflags.FeatureAccessChecker;
import app.permissions.PermissionChecker;
import app.util.NavControllerKt;
import features.onboarding.AccountViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BackgroundPermissionResultHandler implements Function1<Boolean, Unit> {
    public final AccountViewModel locationRepository;
    public final Context context;
    public final Function0 onLocationReady;
    public final NavHostController navController;
    public final State pendingCountState;

    public BackgroundPermissionResultHandler(AccountViewModel locationRepository, Context context, Function0 onLocationReady, NavHostController navController, State pendingCountState) {
        this.locationRepository = locationRepository;
        this.context = context;
        this.onLocationReady = onLocationReady;
        this.navController = navController;
        this.pendingCountState = pendingCountState;
    }

    @Override
    public Unit invoke(Boolean bool) {
        boolean booleanValue = bool.booleanValue();
        // The flag is the inverse of the result, so a denial sets it to true and a grant clears it
        // before any navigation happens.
        this.locationRepository.setFailureShown(!booleanValue);
        if (booleanValue) {
            if (PermissionChecker.INSTANCE.hasPermission(this.context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                // The state value is read as a Number, and a count of 0 or below counts as none.
                // For example, a count of 0 with no feature access opens ProPurchase, while a
                // count of 2 runs onLocationReady whether or not access is granted.
                if (((Number) this.pendingCountState.getValue()).intValue() <= 0 && !new FeatureAccessChecker().isAccessGranted(this.context)) {
                    NavControllerKt.navigateToRoute(this.navController, OnboardingDestination.ProPurchase.INSTANCE);
                } else {
                    this.onLocationReady.invoke();
                }
            } else {
                // The navigate options are built by an ActionLambda created with this controller
                // and the selector 4.
                this.navController.navigate(OnboardingDestination.Location.INSTANCE, (kotlin.jvm.functions.Function1) new ActionLambda(this.navController, 4));
            }
        }
        return Unit.INSTANCE;
    }
}
