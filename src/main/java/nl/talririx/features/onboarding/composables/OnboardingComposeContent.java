/*
 * Builds the onboarding screen's composable content as a function of a Composer and change flags.
 * On each run that is not skipped, it reads the activity's view models and two State values and
 * remembers one callback object per user action in its own replace group. It then shows the
 * billing response dialog and renders OnboardingScreen with all of these callbacks. A remembered
 * callback is rebuilt only when the captured activity or view-model instance changes, so
 * recomposition reuses the same callback objects.
 */
package nl.talririx.features.onboarding.composables;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import actions.ActivityAction;

import app.callbacks2.ActionDispatcherKt;
import app.onboarding.ui.OnboardingScreenKt;

import billing.BillingResponseDialogKt;

import features.onboarding.AccountViewModel;
import features.onboarding.OnboardingViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Compose body passed as a two-argument function: the composer and the change flags. It always
 * returns Unit.INSTANCE.
 */
public final class OnboardingComposeContent implements Function2 {
    /**
     * Captured by every remembered callback; it also supplies both view models on each run.
     */
    public final OnboardingActivity activity;
    public final Context context;
    public final NavHostController navController;
    /**
     * Read during composition, so a change to this State schedules recomposition; its value is
     * passed to the billing dialog.
     */
    public final State<Integer> pageIndexState;
    /**
     * Read during composition and passed to OnboardingScreen as a plain boolean.
     */
    public final State<Boolean> permissionGrantedState;

    public OnboardingComposeContent(OnboardingActivity onboardingActivity, Context context, NavHostController navHostController, State<Integer> state, State<Boolean> state2) {
        this.activity = onboardingActivity;
        this.context = context;
        this.navController = navHostController;
        this.pageIndexState = state;
        this.permissionGrantedState = state2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        Composer composer2 = composer;
        // The low two bits of the flags describe this call's parameters; when they equal 2 and the
        // composer allows skipping, the previous output is kept. Example: flags 6 give 6 & 3 = 2,
        // so the content is skipped if getSkipping() is true; flags 3 give 3, so the body runs.
        if ((i & 3) == 2 && composer2.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace markers are emitted only while tracing is active, and each start is matched by
            // the end call after OnboardingScreen.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-625820693, i, -1, "nl.talririx.features.onboarding.composables.OnboardingActivity.onCreate.<anonymous>.<anonymous> (OnboardingActivity.kt:101)");
            }
            final OnboardingActivity onboardingActivity = this.activity;
            OnboardingViewModel onboardingViewModel = onboardingActivity.getOnboardingViewModel();
            // Each replace group holds one remembered slot under a fixed key; keep the keys and
            // the order of these groups stable so each slot is found again on the next run.
            composer2.startReplaceGroup(1131723222);
            boolean zChangedInstance = composer2.changedInstance(onboardingViewModel);
            Object value = composer.rememberedValue();
            // A new callback is built on first composition, when the slot is empty, or when the
            // view model is a different instance; otherwise the stored one is reused.
            if (zChangedInstance || value == Composer.Companion.getEmpty()) {
                value = new OnboardingClearErrorAction(onboardingViewModel);
                composer2.updateRememberedValue(value);
            }
            composer.endReplaceGroup();
            Function0 function0 = (Function0) value;
            composer2.startReplaceGroup(1131725593);
            // This group and the later ones are keyed on the activity instance rather than on a
            // view model.
            boolean zChangedInstance2 = composer2.changedInstance(onboardingActivity);
            Object value2 = composer.rememberedValue();
            if (zChangedInstance2 || value2 == Composer.Companion.getEmpty()) {
                value2 = new ActivityAction(onboardingActivity, 4);
                composer2.updateRememberedValue(value2);
            }
            Function0 function02 = (Function0) value2;
            composer.endReplaceGroup();
            // The dialog receives the clear-error and activity callbacks built just above, plus
            // the current pageIndexState value.
            BillingResponseDialogKt.billingResponseDialog(null, function0, function02, this.pageIndexState.getValue(), composer, 0, 1);
            composer2.startReplaceGroup(1131740580);
            boolean zChangedInstance3 = composer2.changedInstance(onboardingActivity);
            Object value3 = composer.rememberedValue();
            if (zChangedInstance3 || value3 == Composer.Companion.getEmpty()) {
                value3 = new GoogleSignInAction(onboardingActivity);
                composer2.updateRememberedValue(value3);
            }
            Function0 function03 = (Function0) value3;
            composer.endReplaceGroup();
            // The State is unwrapped once per run, so the screen gets a snapshot value while the
            // read keeps recomposition tied to its changes.
            boolean zBooleanValue = this.permissionGrantedState.getValue().booleanValue();
            composer2.startReplaceGroup(1131744717);
            boolean zChangedInstance4 = composer2.changedInstance(onboardingActivity);
            Object value4 = composer.rememberedValue();
            if (zChangedInstance4 || value4 == Composer.Companion.getEmpty()) {
                value4 = new LocationPermissionGrantedAction(onboardingActivity);
                composer2.updateRememberedValue(value4);
            }
            Function0 function04 = (Function0) value4;
            composer.endReplaceGroup();
            composer2.startReplaceGroup(1131747212);
            boolean zChangedInstance5 = composer2.changedInstance(onboardingActivity);
            Object value5 = composer.rememberedValue();
            if (zChangedInstance5 || value5 == Composer.Companion.getEmpty()) {
                value5 = new LocationPermissionDeniedAction(onboardingActivity);
                composer2.updateRememberedValue(value5);
            }
            Function0 function05 = (Function0) value5;
            composer.endReplaceGroup();
            composer2.startReplaceGroup(1131749808);
            boolean zChangedInstance6 = composer2.changedInstance(onboardingActivity);
            Object value6 = composer.rememberedValue();
            if (zChangedInstance6 || value6 == Composer.Companion.getEmpty()) {
                value6 = new LocationPermissionLaterAction(onboardingActivity);
                composer2.updateRememberedValue(value6);
            }
            Function0 function06 = (Function0) value6;
            composer.endReplaceGroup();
            // The view models are fetched from the activity on every run and are not remembered,
            // so the screen always gets whatever instances the activity currently returns.
            AccountViewModel accountViewModel = onboardingActivity.getLoginViewModel();
            OnboardingViewModel onboardingViewModel2 = onboardingActivity.getOnboardingViewModel();
            composer2.startReplaceGroup(1131756356);
            boolean zChangedInstance7 = composer2.changedInstance(onboardingActivity);
            Object value7 = composer.rememberedValue();
            if (zChangedInstance7 || value7 == Composer.Companion.getEmpty()) {
                value7 = new FinishOnboardingAction(onboardingActivity);
                composer2.updateRememberedValue(value7);
            }
            Function0 function07 = (Function0) value7;
            composer.endReplaceGroup();
            composer2.startReplaceGroup(1131758367);
            boolean zChangedInstance8 = composer2.changedInstance(onboardingActivity);
            Object value8 = composer.rememberedValue();
            if (zChangedInstance8 || value8 == Composer.Companion.getEmpty()) {
                value8 = new ProPurchaseAction(onboardingActivity);
                composer2.updateRememberedValue(value8);
            }
            Function0 function08 = (Function0) value8;
            composer.endReplaceGroup();
            composer2.startReplaceGroup(1131760073);
            boolean zChangedInstance9 = composer2.changedInstance(onboardingActivity);
            Object value9 = composer.rememberedValue();
            if (zChangedInstance9 || value9 == Composer.Companion.getEmpty()) {
                // The dispatcher is created through ActionDispatcherKt with the activity and the
                // constant 3, and it is remembered like the other callbacks.
                value9 = ActionDispatcherKt.ActionDispatcher(onboardingActivity, 3);
                composer2.updateRememberedValue(value9);
            }
            Function0 function09 = (Function0) value9;
            composer.endReplaceGroup();
            // All seven remembered callbacks go in here, along with the stored context and
            // NavHostController; the trailing integers are passed as fixed values.
            OnboardingScreenKt.OnboardingScreen(this.context, null, function03, zBooleanValue, this.navController, accountViewModel, onboardingViewModel2, function04, function05, function06, function07, function08, function09, composer, 0, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
