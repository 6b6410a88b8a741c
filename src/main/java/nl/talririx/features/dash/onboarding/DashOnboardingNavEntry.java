/*
 * Builds the content of the congratulations destination in the onboarding navigation graph. Two
 * callbacks are remembered in separate replace groups: one made from the navigation controller and
 * one from the activity. Each is rebuilt only when its own input instance changes. Both are then
 * passed to DashOnboardingCongratulationsScreen, the navigation callback first and the activity
 * one second.
 */
package nl.talririx.features.dash.onboarding;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.actions.ActionInvoker;

import app.dash.callbacks.DashActionRunner;
import app.dash.callbacks.DashOnboardingCongratulationsScreenKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class DashOnboardingNavEntry implements Function4 {
    /**
     * Source of the first callback; a new instance rebuilds only that callback.
     */
    public final NavHostController navController;
    /**
     * Source of the second callback; a new instance rebuilds only that callback.
     */
    public final DashOnboardingActivity activity;

    public DashOnboardingNavEntry(NavHostController navHostController, DashOnboardingActivity dashOnboardingActivity) {
        this.navController = navHostController;
        this.activity = dashOnboardingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-497693278, changed, -1, "nl.talririx.features.dash.onboarding.DashOnboardingActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashOnboardingActivity.kt:63)");
        }
        // Each remembered value sits in its own group so the two slots stay distinct, and a change
        // to the controller does not rebuild the activity callback.
        composer.startReplaceGroup(-1202886253);
        NavHostController navHostController = this.navController;
        boolean controllerChanged = composer.changedInstance(navHostController);
        Object rememberedNavigate = composer.rememberedValue();
        // Built on first composition, when the slot reads as Empty, or when a different controller
        // instance arrives.
        if (controllerChanged || rememberedNavigate == Composer.Companion.getEmpty()) {
            rememberedNavigate = new ActionInvoker(navHostController, 3);
            composer.updateRememberedValue(rememberedNavigate);
        }
        Function0 navigateAction = (Function0) rememberedNavigate;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1202882079);
        DashOnboardingActivity dashOnboardingActivity = this.activity;
        boolean activityChanged = composer.changedInstance(dashOnboardingActivity);
        Object rememberedActivityAction = composer.rememberedValue();
        // Same rule as above, keyed only on the activity instance.
        if (activityChanged || rememberedActivityAction == Composer.Companion.getEmpty()) {
            rememberedActivityAction = new DashActionRunner(dashOnboardingActivity, 0);
            composer.updateRememberedValue(rememberedActivityAction);
        }
        Function0 activityAction = (Function0) rememberedActivityAction;
        composer.endReplaceGroup();
        // Passes 0 as the changed mask, so the screen compares its arguments itself to decide
        // whether to skip.
        DashOnboardingCongratulationsScreenKt.DashOnboardingCongratulationsScreen(navigateAction, activityAction, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
