/*
 * A no-argument action that first runs the skip callback and then moves onboarding on. It uses the
 * same rule as the permission handlers: with no pending count and no feature access it opens
 * ProPurchase, and otherwise it runs the continue callback.
 */
package app.navigation3;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import app.featureflags.FeatureAccessChecker;
import app.util.NavControllerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingContinueAction implements Function0<Unit> {
    public final Function0 onSkipAction;
    public final Context context;
    public final Function0 onContinueAction;
    public final NavHostController navController;
    public final State pendingCountState;

    public OnboardingContinueAction(Function0 onSkipAction, Context context, Function0 onContinueAction, NavHostController navController, State pendingCountState) {
        this.onSkipAction = onSkipAction;
        this.context = context;
        this.onContinueAction = onContinueAction;
        this.navController = navController;
        this.pendingCountState = pendingCountState;
    }

    @Override
    public Unit invoke() {
        // The skip callback always runs first, before the routing check, whichever branch follows.
        this.onSkipAction.invoke();
        // Without a pending count and without access, the Pro purchase step comes next
        if (((Number) this.pendingCountState.getValue()).intValue() <= 0 && !new FeatureAccessChecker().isAccessGranted(this.context)) {
            NavControllerKt.navigateToRoute(this.navController, OnboardingDestination.ProPurchase.INSTANCE);
        } else {
            // Reached when the pending count is above 0 or feature access is granted.
            this.onContinueAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
