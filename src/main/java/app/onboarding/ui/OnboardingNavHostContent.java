/*
 * Captures every argument of the onboarding screen so that the composer can call the screen again
 * later with the same inputs. When invoked with a composer and a change mask, it re-derives the
 * two stored change masks and calls OnboardingScreen with all the stored values, then returns
 * Unit. The object holds no mutable state, so each invocation renders from the same captured
 * callbacks, view models and controller.
 */
package app.onboarding.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import features.onboarding.AccountViewModel;
import features.onboarding.OnboardingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OnboardingNavHostContent implements Function2 {
    public final Context context;
    public final Modifier.Companion modifier;
    public final Function0 onSkip;
    public final boolean showBottomBar;
    public final NavHostController navController;
    public final AccountViewModel uiState;
    public final OnboardingViewModel viewModel;
    public final Function0 onLoginClick;
    public final Function0 onSkipClick;
    public final Function0 onPrivacyClick;
    public final Function0 onFinish;
    public final Function0 onBackClick;
    public final Function0 onNextClick;
    /**
     * These two ints mirror the two change-mask arguments that OnboardingScreen takes, as they
     * were passed to the original call.
     */
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * The callbacks arrive in the order the screen expects them: login, skip, privacy, finish,
     * back, next. The two masks come last.
     */
    public OnboardingNavHostContent(Context context, Modifier.Companion modifier, Function0 function0, boolean bl, NavHostController navHostController, AccountViewModel accountViewModel, OnboardingViewModel onboardingViewModel, Function0 function03, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, int n, int n2) {
        this.context = context;
        this.modifier = modifier;
        this.onSkip = function0;
        this.showBottomBar = bl;
        this.navController = navHostController;
        this.uiState = accountViewModel;
        this.viewModel = onboardingViewModel;
        this.onLoginClick = function03;
        this.onSkipClick = function05;
        this.onPrivacyClick = function06;
        this.onFinish = function07;
        this.onBackClick = function08;
        this.onNextClick = function09;
        this.changedFlags = n;
        this.changedFlags1 = n2;
    }



    @Override
    public final Object invoke(Object value, Object value1) {
        Composer composer = (Composer) value;
        ((Integer) value1).intValue();
        Context context = this.context;
        Modifier.Companion modifier = this.modifier;
        Function0 onSkip = this.onSkip;
        boolean showBottomBar = this.showBottomBar;
        NavHostController navController = this.navController;
        AccountViewModel uiState = this.uiState;
        OnboardingViewModel viewModel = this.viewModel;
        Function0 onLoginClick = this.onLoginClick;
        Function0 onSkipClick = this.onSkipClick;
        Function0 onPrivacyClick = this.onPrivacyClick;
        Function0 onFinish = this.onFinish;
        // Or-ing in 1 sets the lowest bit, which Compose treats as forcing this call to run again.
        // For example, a stored mask of 0 becomes 1 before conversion. Only the first mask gets
        // this bit.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        Function0 onBackClick = this.onBackClick;
        OnboardingScreenKt.OnboardingScreen(context, modifier, onSkip, showBottomBar, navController, uiState, viewModel, onLoginClick, onSkipClick, onPrivacyClick, onFinish, onBackClick, this.onNextClick, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
