/*
 * The composable body for the onboarding location destination. It logs a location analytics event
 * once per entry into composition and collects the account's pending count as Compose State. It
 * remembers a permission-result handler and a continue action that both read that state, then
 * renders OnboardingLocationScreen with the two of them. The remembered objects are rebuilt only
 * when a captured input changes, so recompositions reuse the same callback instances.
 */
package app.navigation3;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.onboarding.OnboardingLocationScreenKt;
import features.onboarding.AccountViewModel;
import features.onboarding.OnboardingViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Takes the AnimatedContentScope receiver, the back-stack entry, the Composer and the changed
 * flags, in the shape used by a navigation composable destination.
 */
public final class OnboardingLocationComposable implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final AccountViewModel locationRepository;
    public final Function0<Unit> onLocationGranted;
    public final Function0<Unit> onLocationSkip;
    public final Function0<Unit> onPermissionDenied;
    public final Function0<Unit> onWelcomeNext;
    public final NavHostController subscribedNavController;
    public final OnboardingViewModel viewModel;

    public OnboardingLocationComposable(OnboardingViewModel onboardingViewModel, AccountViewModel accountViewModel, Function0<Unit> onWelcomeNext, Function0<Unit> onLocationSkip, Function0<Unit> onLocationGranted, NavHostController navHostController, Function0<Unit> onPermissionDenied) {
        this.viewModel = onboardingViewModel;
        this.locationRepository = accountViewModel;
        this.onWelcomeNext = onWelcomeNext;
        this.onLocationSkip = onLocationSkip;
        this.onLocationGranted = onLocationGranted;
        this.subscribedNavController = navHostController;
        this.onPermissionDenied = onPermissionDenied;
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        // Null checks run first, before any composer call, so a null receiver or entry fails
        // before any group is opened.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int intValue = num.intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1920691434, intValue, -1, "nl.talririx.features.onboarding.composables.navigation.OnboardingNavHost.<anonymous>.<anonymous>.<anonymous> (OnboardingNavHost.kt:105)");
        }
        Unit unit = Unit.INSTANCE;
        // Each start/endReplaceGroup pair wraps one remembered slot. The groups must stay in the
        // same order and balanced, or the slot table reads the wrong remembered values on
        // recomposition.
        composer.startReplaceGroup(708047162);
        boolean changedInstance = composer.changedInstance(this.viewModel);
        Object rememberedValue = composer.rememberedValue();
        // The effect is rebuilt if the view model instance changes or nothing has been stored yet.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new OnboardingLocationAnalyticsEffect(this.viewModel, null);
            composer.updateRememberedValue(rememberedValue);
        }
        Function2 function2 = (Function2) rememberedValue;
        composer.endReplaceGroup();
        // Keyed on Unit, so the effect does not restart on recomposition. It runs once each time
        // this destination enters composition. A new block remembered after a view model change
        // does not restart an effect that is already running.
        EffectsKt.LaunchedEffect(unit, function2, composer, 6);
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // Starts at 0 until the flow emits. With 0, and no feature access, both handlers route to
        // ProPurchase. The default mask 2 leaves the coroutine context at its default.
        State collectAsState = SnapshotStateKt.collectAsState(this.locationRepository.pendingCount, Integer.valueOf(0), null, composer, 48, 2);
        composer.startReplaceGroup(708059193);
        // The handler captures five inputs plus this State. Any change among them builds a new
        // handler, so it never acts on a stale context or controller.
        boolean changedInstance2 = composer.changed(this.onWelcomeNext) | composer.changed(this.onLocationSkip) | composer.changed(collectAsState) | composer.changedInstance(context) | composer.changed(this.onLocationGranted) | composer.changedInstance(this.subscribedNavController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // onWelcomeNext is passed as the granted callback, onLocationSkip as the denied
            // callback and onLocationGranted as the continue callback.
            rememberedValue2 = new LocationPermissionGrantHandler(this.onWelcomeNext, this.onLocationSkip, context, this.onLocationGranted, this.subscribedNavController, collectAsState);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 function1 = (Function1) rememberedValue2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(708075385);
        // The continue action is keyed on its own inputs, separately from the handler above, so a
        // change to onPermissionDenied rebuilds only this action.
        boolean changed = composer.changed(this.onPermissionDenied) | composer.changed(collectAsState) | composer.changedInstance(context) | composer.changed(this.onLocationGranted) | composer.changedInstance(this.subscribedNavController);
        Object rememberedValue3 = composer.rememberedValue();
        if (changed || rememberedValue3 == Composer.Companion.getEmpty()) {
            // onPermissionDenied becomes the skip callback that runs before routing.
            rememberedValue3 = new OnboardingContinueAction(this.onPermissionDenied, context, this.onLocationGranted, this.subscribedNavController, collectAsState);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function0 function0 = (Function0) rememberedValue3;
        composer.endReplaceGroup();
        // Passing null with default mask 1 lets the screen use its default for the first
        // parameter. The handler receives permission results and the action handles the
        // no-permission path.
        OnboardingLocationScreenKt.OnboardingLocationScreen(null, function1, function0, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return unit;
    }
}
