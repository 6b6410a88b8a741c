/*
 * Reacts to a state-change notification after a Google sign-in task, either moving onboarding
 * forward or reporting the failure, and then clears the loading flag. On success it logs a
 * "google" login event, marks the pro onboarding as shown when the session store grants access,
 * and navigates to the location destination. On failure it asks the activity to show its Google
 * login error. Nothing happens once the activity is finishing or destroyed.
 */
package app.onboarding.ui;

import android.app.Application;

import androidx.navigation.NavController;

import app.callbacks8.StateChangeListener;
import app.dialogs3.SheetAndNavLambdaKt;
import app.notification.PreferenceKeys;
import app.navigation3.OnboardingDestination;

import com.google.android.gms.tasks.Task;

import features.onboarding.OnboardingViewModel;

import kotlin.Pair;

import nl.talririx.features.onboarding.composables.OnboardingActivity;

public final class GoogleLoginCallback implements StateChangeListener {
    public final OnboardingActivity activity;
    public final Task loginTask;

    public GoogleLoginCallback(OnboardingActivity activity, Task loginTask) {
        this.activity = activity;
        this.loginTask = loginTask;
    }

    @Override
    public final void onStateChanged(int state, boolean isSuccess) {
        if (!this.activity.isFinishing() &&
                !this.activity.isDestroyed()) {
            // The outcome comes from the stored task itself; the state and isSuccess arguments are
            // not read.
            if (this.loginTask.isSuccessful()){
                this.activity.getOnboardingViewModel().logOnboarding(new Pair<>("login_type", "google"));
                OnboardingViewModel onboardingViewModel = this.activity.getOnboardingViewModel();
                Application application = onboardingViewModel.application;
                if (onboardingViewModel.sessionStore.isAccessGranted(application)) {
                    PreferenceKeys.proOnboardingShown.put(application, true);
                }
                NavController navController = this.activity.navController;
                // Navigation is skipped when the activity has no controller, but the loading flag
                // below is still cleared.
                if (navController != null) navController.navigate(OnboardingDestination.Location.INSTANCE, SheetAndNavLambdaKt.getBuildNavHostCallback());
            }
            else this.activity.showGoogleLoginError();
            // Reached on both branches, so the spinner stops whether sign-in succeeded or failed.
            this.activity.isLoading.setValue(false);
        }
    }
}
