/*
 * Hosts the onboarding steps and turns their outcome into an activity result. One
 * OnboardingViewModel is resolved lazily from this activity's store and Hilt-wrapped factory. The
 * fragments request the same class from requireActivity()'s store, so they share that instance.
 * onCreate styles the system bars, follows the night-mode bus and swallows back presses, and
 * onRequestPermissionsResult moves the location step on to the log-in step. finish() picks
 * RESULT_OK or RESULT_CANCELED from the onboarding-completed preference, which the finish step
 * sets just before it calls finish.
 */
package nl.talririx.features.onboarding;

import androidx.core.view.WindowInsetsControllerCompat;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import darkmode.DarkModeUtils;

import databinding.ActivityOnboardingBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Pair;

import app.util.NavControllerKt;
import navigation.ActivityNavigator;
import nl.talririx.R;
import nl.talririx.features.bledevices.models.data.two.screen.ScreenConsumer;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;

import prefs.NightModePrefs;

import app.eventbus.EventBusSubscription;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class OnboardingActivity extends Hilt_OnboardingActivity {
    public static final int DEFAULT_RESULT = 0;
    public final ViewModelLazy viewModel;

    public OnboardingActivity() {
        // ViewModelLazy calls these three suppliers only on the first getValue, so the store,
        // factory and creation extras are read at first use and not here in the constructor.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), () -> {
            final ViewModelStore viewModelStore = this.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
        }, () -> {
            final ViewModelProvider.Factory defaultViewModelProviderFactory = this.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }, () -> {
            final CreationExtras defaultViewModelCreationExtras = this.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
            return defaultViewModelCreationExtras;
        });
    }

    /**
     * Resolving the view model first creates it if no step has touched it yet. The result code
     * then depends only on the stored flag: a run whose finish step set the flag gives RESULT_OK,
     * and a finish call with the flag never set gives RESULT_CANCELED.
     */
    @Override
    public final void finish() {
        ((OnboardingViewModel) this.viewModel.getValue()).getClass();
        // Report success only when the stored onboarding flag is set
        if (NightModePrefs.onboardingCompleted.get(this)) {
            this.setResult(RESULT_OK);
        } else {
            this.setResult(RESULT_CANCELED);
        }
        // The result has to be set before super.finish(), because finishing is when it is
        // delivered to the caller.
        super.finish();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent. The inflated root is cast to ConstraintLayout, and a null
        // result throws a NullPointerException with the message rootView.
        final View inflate = this.getLayoutInflater().inflate(R.layout.activity_onboarding, null, false);
        if (inflate != null) {
            return new ActivityOnboardingBinding((ConstraintLayout) inflate);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * The location step asked for the location permission (ActivityNavigator kind 27): whatever the
     * answer, the onboarding goes on to the log-in step after the location step's short delay.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code stop here, after the superclass has handled them.
        if (requestCode != ActivityNavigator.LOCATION_REQUEST_CODE) {
            return;
        }
        Fragment host = this.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // The visible step is the nav host's primary navigation fragment. If the host is missing,
        // step is null and the instanceof check below fails.
        Fragment step = host != null ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null;
        if (step instanceof OnboardingLocationFragment) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The fragment may have been removed during the delay, so navigation runs only
                // while it is still added.
                if (step.isAdded()) {
                    NavControllerKt.navigateSafely(NavHostFragment.findNavController(step), R.id.onboardingLoginStartFragment, null);
                }
            }, ((OnboardingLocationFragment) step).delayMillis);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setTransparentNavAndStatusBar();
        final Window window = this.getWindow();
        final ConstraintLayout root = ((ActivityOnboardingBinding) this.getBinding()).rootView;
        // The insets controller is chosen by SDK level inside WindowInsetsControllerCompat.
        final WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, root);
        // System bar appearance follows whether night mode is active
        insetsController.setAppearanceLightStatusBars(!DarkModeUtils.isNightModeActive());
        // Night-mode changes arrive through this bus subscription, which is registered with the
        // base activity through addSubscription. The start event below is tracked on every
        // onCreate, including a recreation.
        final EventBusSubscription subscribe = NightmodeBus.getBusNightmodeActive().subscribe(new ScreenConsumer(this, 9));
        Intrinsics.checkNotNullExpressionValue(subscribe, "busNightmodeActive.subsc\u2026sBars = !active\n        }");
        this.addSubscription(subscribe);
        ((OnboardingViewModel) this.viewModel.getValue()).trackEvent(new Pair<>("onboarding_step", "start"));
        // An enabled callback tied to this activity's lifecycle takes precedence over the default
        // back handling, so pressing back does not finish the activity.
        final OnBackPressedDispatcher onBackPressedDispatcher = this.getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "onBackPressedDispatcher");
        // Back presses are consumed without any action
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, callback -> {
            Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
            return Unit.INSTANCE;
        });
    }
}
