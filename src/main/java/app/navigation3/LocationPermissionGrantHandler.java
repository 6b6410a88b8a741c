/*
 * Turns a location permission result into onboarding navigation. It first runs either the granted
 * or the denied callback. It then picks the next step the same way for both outcomes, from the
 * pending count and feature access, so a denial still moves the flow forward.
 */
package app.navigation3;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import app.featureflags.FeatureAccessChecker;
import app.util.NavControllerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LocationPermissionGrantHandler implements Function1<Boolean, Unit> {
    public final Function0 onGrantedAction;
    public final Function0 onDeniedAction;
    public final Context context;
    public final Function0 onContinueAction;
    public final NavHostController navController;
    public final State pendingCountState;

    public LocationPermissionGrantHandler(Function0 onGrantedAction, Function0 onDeniedAction, Context context, Function0 onContinueAction, NavHostController navController, State pendingCountState) {
        this.onGrantedAction = onGrantedAction;
        this.onDeniedAction = onDeniedAction;
        this.context = context;
        this.onContinueAction = onContinueAction;
        this.navController = navController;
        this.pendingCountState = pendingCountState;
    }

    @Override
    public Unit invoke(Boolean bool) {
        Function0 resultAction;
        boolean booleanValue = bool.booleanValue();
        // Exactly one of the two callbacks runs, and it always runs before any navigation, so its
        // side effects are done before the route changes.
        if (booleanValue) {
            resultAction = this.onGrantedAction;
        } else {
            resultAction = this.onDeniedAction;
        }
        resultAction.invoke();
        // Without a pending count and without access, the Pro purchase step comes next
        if (((Number) this.pendingCountState.getValue()).intValue() <= 0 && !new FeatureAccessChecker().isAccessGranted(this.context)) {
            NavControllerKt.navigateToRoute(this.navController, OnboardingDestination.ProPurchase.INSTANCE);
        } else {
            // This branch runs when the count is above 0 or access is granted. For example, a
            // count of 3 continues even without access.
            this.onContinueAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
