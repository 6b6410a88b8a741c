/*
 * Re-invokes OnboardingNavHost with every argument captured at construction, adapting only the two
 * flag words for a re-run. The Composer it receives comes from the caller, and the Integer
 * argument is not used.
 */
package app.navigation3;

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

/**
 * Holds the full argument list of OnboardingNavHost, so a later call can repeat the original one
 * without outside state.
 */
public final class OnboardingNavHostLambda implements Function2<Composer, Integer, Unit> {
    public final Function0<Unit> onComplete;
    public final Function0<Unit> onLocationGranted;
    public final Function0<Unit> onLocationSkip;
    public final Function0<Unit> onLoginClick;
    public final Function0<Unit> onPermissionDenied;
    public final Function0<Unit> onProPurchaseClick;
    public final Function0<Unit> onRegisterClick;
    public final Function0<Unit> onWelcomeNext;
    public final boolean showLocationStep;
    public final AccountViewModel locationRepository;
    public final OnboardingViewModel userRepository;
    public final NavHostController navController;
    public final Modifier modifier;
    public final Context context;
    /**
     * The changed bits from the original call. They are adjusted in invoke before reuse.
     */
    public final int changedFlags;
    /**
     * The default-parameter mask from the original call. It marks which arguments took their
     * defaults.
     */
    public final int defaultsFlags;

    public OnboardingNavHostLambda(Context context, Modifier modifier, Function0<Unit> onWelcomeNext, boolean showLocationStep, Function0<Unit> onLocationSkip, Function0<Unit> onLocationGranted, Function0<Unit> onPermissionDenied, Function0<Unit> onLoginClick, Function0<Unit> onRegisterClick, Function0<Unit> onProPurchaseClick, AccountViewModel locationRepository, OnboardingViewModel userRepository, NavHostController navController, Function0<Unit> onFinished, int changedFlags, int defaultsFlags) {
        this.context = context;
        this.modifier = modifier;
        this.onWelcomeNext = onWelcomeNext;
        this.showLocationStep = showLocationStep;
        this.onLocationSkip = onLocationSkip;
        this.onLocationGranted = onLocationGranted;
        this.onPermissionDenied = onPermissionDenied;
        this.onLoginClick = onLoginClick;
        this.onRegisterClick = onRegisterClick;
        this.onProPurchaseClick = onProPurchaseClick;
        this.locationRepository = locationRepository;
        this.userRepository = userRepository;
        this.navController = navController;
        this.onComplete = onFinished;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // The low bit is set before adjusting. In the Compose calling convention this forces the
        // body to run instead of being skipped. updateChangedFlags then rewrites the per-parameter
        // bits for a re-invocation.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The defaults mask goes through the same adjustment but without the forcing bit.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultsFlags);
        // The constructor's onFinished argument is passed as the completion callback. The argument
        // order must match the OnboardingNavHost signature exactly, because several adjacent
        // parameters share the Function0 type.
        OnboardingNavHostKt.OnboardingNavHost(this.context, this.modifier, this.onWelcomeNext, this.showLocationStep, this.onLocationSkip, this.onLocationGranted, this.onPermissionDenied, this.onLoginClick, this.onRegisterClick, this.onProPurchaseClick, this.locationRepository, this.userRepository, this.navController, this.onComplete, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
