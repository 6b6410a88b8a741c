/*
 * The composable body for the onboarding landing destination. It reads the local context and logs
 * an onboarding start event once per entry into composition. It remembers three screen callbacks,
 * each keyed on the inputs it captures, and renders OnboardingLandingScreen with them, the
 * showLocationStep flag and the login callback. The groups open and close in a fixed order, which
 * recomposition relies on to find each remembered slot.
 */
package app.navigation3;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.pribetra.ui.HistoryActionLambda;
import app.onboarding.landing.OnboardingLandingScreenKt;
import features.onboarding.OnboardingViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Takes the AnimatedContentScope receiver, the back-stack entry, the Composer and the changed
 * flags, in the shape used by a navigation composable destination.
 */
public final class OnboardingNavGraphEntry implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final Function0<Unit> onComplete;
    public final boolean showLocationStep;
    public final Function0<Unit> onLoginClick;
    public final NavHostController navController;
    public final OnboardingViewModel viewModel;

    public OnboardingNavGraphEntry(OnboardingViewModel viewModel, Function0<Unit> onComplete, boolean showLocationStep, NavHostController navHostController, Function0<Unit> onLoginClick) {
        this.viewModel = viewModel;
        this.onComplete = onComplete;
        this.showLocationStep = showLocationStep;
        this.navController = navHostController;
        this.onLoginClick = onLoginClick;
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        // Null checks run before any composer call, so a null argument fails before a group is
        // opened.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int intValue = num.intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-745210337, intValue, -1, "nl.talririx.features.onboarding.composables.navigation.OnboardingNavHost.<anonymous>.<anonymous>.<anonymous> (OnboardingNavHost.kt:76)");
        }
        // The context is read before the first group because one of the remembered callbacks below
        // captures it and uses it as a key.
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Unit unit = Unit.INSTANCE;
        // Each replace group holds one remembered value. Reordering or dropping a group would make
        // later rememberedValue calls read the wrong slots.
        composer.startReplaceGroup(708005847);
        boolean changedInstance = composer.changedInstance(this.viewModel);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new OnboardingStartAnalyticsEffect(this.viewModel, null);
            composer.updateRememberedValue(rememberedValue);
        }
        Function2 function2 = (Function2) rememberedValue;
        composer.endReplaceGroup();
        // Keyed on Unit, so the start event is logged once per entry into composition and not on
        // every recomposition.
        EffectsKt.LaunchedEffect(unit, function2, composer, 6);
        composer.startReplaceGroup(708011441);
        // Rebuilt when the view model instance or the completion callback changes. It is created
        // with selector 1 and captures both.
        boolean changedInstance2 = composer.changedInstance(this.viewModel) | composer.changed(this.onComplete);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new HistoryActionLambda(1, this.viewModel, this.onComplete);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 function0 = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(708020077);
        // Rebuilt when the view model or the nav controller changes. It is a NavActionLambda
        // created with selector 0.
        boolean changedInstance3 = composer.changedInstance(this.viewModel) | composer.changedInstance(this.navController);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new NavActionLambda(0, this.viewModel, this.navController);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function0 function02 = (Function0) rememberedValue3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(708036352);
        // Rebuilt when the context or the view model changes. It is created with selector 2.
        boolean changedInstance4 = composer.changedInstance(context) | composer.changedInstance(this.viewModel);
        Object rememberedValue4 = composer.rememberedValue();
        if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
            rememberedValue4 = new LandingPrivacyAcceptedAction(2, context, this.viewModel);
            composer.updateRememberedValue(rememberedValue4);
        }
        Function0 function03 = (Function0) rememberedValue4;
        composer.endReplaceGroup();
        // Passing null with default mask 1 leaves the first parameter at the screen's default. The
        // remaining arguments are the three remembered callbacks, the location flag and the login
        // callback, in the order the screen declares them.
        OnboardingLandingScreenKt.OnboardingLandingScreen(null, function0, this.showLocationStep, function02, function03, this.onLoginClick, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return unit;
    }
}
