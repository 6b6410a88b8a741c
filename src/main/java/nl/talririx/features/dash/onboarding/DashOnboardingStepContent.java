/*
 * Builds the view-pager step of the dash onboarding graph. It collects the activity view model's
 * permission, Bluetooth, pairing, connection and device-type flows as Compose state, and reads the
 * new-device flag directly. It remembers five callbacks: four keyed on the activity or the
 * navigation controller, and one made once. All of these, together with the enabled flag it was
 * constructed with, go to DashOnboardingViewPagerScreen. Reading the states here subscribes this
 * lambda, so any emission from those flows recomposes the step with the new values.
 */
package nl.talririx.features.dash.onboarding;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.callbacks5.NavigateAction;
import app.callbacks5.ResultHandler;

import parking.topnotification.MultiActionLambda;

import app.dash.callbacks.DashOnboardingViewPagerScreenKt;
import app.dash.callbacks.EventHandlerLambda;

import kotlin.Unit;

import nl.talririx.features.talvera.model.TripHistoryDeviceType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class DashOnboardingStepContent implements Function4 {
    public final DashOnboardingActivity activity;
    /**
     * Passed through to the screen unchanged, right after the pairing flag.
     */
    public final boolean isEnabled;
    public final NavHostController navController;

    public DashOnboardingStepContent(DashOnboardingActivity dashOnboardingActivity, boolean enabled, NavHostController navHostController) {
        this.activity = dashOnboardingActivity;
        this.isEnabled = enabled;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(331189145, changed, -1, "nl.talririx.features.dash.onboarding.DashOnboardingActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashOnboardingActivity.kt:70)");
        }
        int stability = DashOnboardingActivity.$stable;
        // These two use the overload without an initial value, so they start from each flow's
        // current value.
        State state = SnapshotStateKt.collectAsState(this.activity.getViewModel().permissionsGranted, null, composer, 0, 1);
        State state2 = SnapshotStateKt.collectAsState(this.activity.getViewModel().bluetoothEnabled, null, composer, 0, 1);
        final DashOnboardingActivity dashOnboardingActivity = this.activity;
        // Pairing and connection start as false until their flows emit, so the screen first sees
        // an unpaired, disconnected device.
        State pairedState = SnapshotStateKt.collectAsState(dashOnboardingActivity.getViewModel().isPaired, Boolean.FALSE, null, composer, 48, 2);
        State connectedState = SnapshotStateKt.collectAsState(dashOnboardingActivity.getViewModel().isConnected, Boolean.FALSE, null, composer, 48, 2);
        // A plain field read, not a collected flow, so a change to it alone does not recompose
        // this step.
        boolean newDevice = dashOnboardingActivity.getViewModel().isNewDevice;
        // Falls back to the Dash type until the device-type flow emits.
        State deviceTypeState = SnapshotStateKt.collectAsState(dashOnboardingActivity.getViewModel().deviceType, TripHistoryDeviceType.Dash.INSTANCE, null, composer, 48, 2);
        boolean permissionsGranted = ((Boolean) state.getValue()).booleanValue();
        boolean bluetoothEnabled = ((Boolean) state2.getValue()).booleanValue();
        boolean connected = ((Boolean) connectedState.getValue()).booleanValue();
        boolean paired = ((Boolean) pairedState.getValue()).booleanValue();
        TripHistoryDeviceType tripHistoryDeviceType = (TripHistoryDeviceType) deviceTypeState.getValue();
        // Each callback below lives in its own replace group with its own remembered slot, so it
        // is rebuilt only when its own input instance changes.
        composer.startReplaceGroup(-1202816764);
        boolean activityChanged = composer.changedInstance(dashOnboardingActivity);
        Object rememberedEventHandler = composer.rememberedValue();
        if (activityChanged || rememberedEventHandler == Composer.Companion.getEmpty()) {
            rememberedEventHandler = new EventHandlerLambda(dashOnboardingActivity, 0);
            composer.updateRememberedValue(rememberedEventHandler);
        }
        Function1 eventHandler = (Function1) rememberedEventHandler;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1202819515);
        boolean activityChanged2 = composer.changedInstance(dashOnboardingActivity);
        Object rememberedActivityCallback = composer.rememberedValue();
        if (activityChanged2 || rememberedActivityCallback == Composer.Companion.getEmpty()) {
            rememberedActivityCallback = new app.dash.callbacks.AutoStartChangedHandler(dashOnboardingActivity, 1);
            composer.updateRememberedValue(rememberedActivityCallback);
        }
        Function1 activityCallback = (Function1) rememberedActivityCallback;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1202813621);
        boolean activityChanged3 = composer.changedInstance(dashOnboardingActivity);
        Object rememberedResultHandler = composer.rememberedValue();
        if (activityChanged3 || rememberedResultHandler == Composer.Companion.getEmpty()) {
            rememberedResultHandler = new ResultHandler(dashOnboardingActivity, 2);
            composer.updateRememberedValue(rememberedResultHandler);
        }
        Function1 resultHandler = (Function1) rememberedResultHandler;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1202836548);
        NavHostController navHostController = this.navController;
        boolean controllerChanged = composer.changedInstance(navHostController);
        Object rememberedNavigate = composer.rememberedValue();
        if (controllerChanged || rememberedNavigate == Composer.Companion.getEmpty()) {
            rememberedNavigate = new NavigateAction(navHostController, 1);
            composer.updateRememberedValue(rememberedNavigate);
        }
        Function0 navigateAction = (Function0) rememberedNavigate;
        composer.endReplaceGroup(); composer.startReplaceGroup(-1202830793); Object rememberedMultiAction = composer.rememberedValue();
        // Not keyed on any input, so one instance is made on first composition and kept.
        if (rememberedMultiAction == Composer.Companion.getEmpty()) {
            rememberedMultiAction = new MultiActionLambda(1);
            composer.updateRememberedValue(rememberedMultiAction);
        }
        Function0 multiAction = (Function0) rememberedMultiAction;
        composer.endReplaceGroup();
        // Arguments follow the screen's parameter order. The five state values come first, with
        // the new-device flag between connected and paired. Then come the enabled flag, the device
        // type, the three activity callbacks, the navigation action and the fixed action.
        DashOnboardingViewPagerScreenKt.DashOnboardingViewPagerScreen(permissionsGranted, bluetoothEnabled, connected, newDevice, paired, this.isEnabled, tripHistoryDeviceType, eventHandler, activityCallback, resultHandler, navigateAction, multiAction, composer, 0, 48);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
