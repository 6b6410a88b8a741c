/*
 * Composes the onboarding screen for one graph route, passing it a value from the activation view
 * model and two remembered callbacks. The second callback, NorsavexEntryAction kind 0, decides on
 * click whether to send the user to onboarding registration, the norsavex-enabled route or the
 * overview route.
 */
package app.callbacks5;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import activities.NorsavexHistoryViewModel;
import app.features.shared.Activate4411ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import norsavex.NorsavexOnboardingScreenKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation-graph content for the norsavex onboarding screen.
 */
public final class NorsavexSetupScreen implements Function4 {
    public final Activate4411ViewModel setupViewModel;
    public final NorsavexHistoryViewModel repository;
    public final Context context;
    public final NavHostController navController;

    public NorsavexSetupScreen(Activate4411ViewModel setupViewModel, NorsavexHistoryViewModel repository, Context context, NavHostController navController) {
        this.setupViewModel = setupViewModel;
        this.repository = repository;
        this.context = context;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // Both parameter checks throw on null before anything is composed.
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1293533248, intValue, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:79)");
        }
        // This value is read fresh on every composition and passed as the screen's second
        // argument.
        int cooldownSeconds = setupViewModel.getNorsavexTransactionCosts();
        composer.startReplaceGroup(148171382);
        NorsavexHistoryViewModel norsavexHistoryViewModel = repository;
        boolean changedInstance = composer.changedInstance(norsavexHistoryViewModel);
        Object value = composer.rememberedValue();
        // MultiActionRunnable is built with selector 1 around the history view model and reused
        // until that instance changes.
        if (changedInstance || value == Composer.Companion.getEmpty()) {
            value = new MultiActionRunnable(norsavexHistoryViewModel, 1);
            composer.updateRememberedValue(value);
        }
        Function0 function0 = (Function0) value;
        composer.endReplaceGroup();
        composer.startReplaceGroup(148175773);
        Context context = this.context;
        // The animation scope is a key because NorsavexEntryAction uses its toString as the
        // back-stack label. A new scope must therefore yield a new callback that captures it.
        boolean changedInstance2 = composer.changedInstance(context) | composer.changedInstance(this.navController) | composer.changedInstance(composable);
        Object value2 = composer.rememberedValue();
        if (changedInstance2 || value2 == Composer.Companion.getEmpty()) {
            // Kind 0 selects the path that checks the signed-in user and whether norsavex is
            // enabled.
            value2 = new NorsavexEntryAction(context, this.navController, 0, composable);
            composer.updateRememberedValue(value2);
        }
        Function0 function02 = (Function0) value2;
        composer.endReplaceGroup();
        // Modifier.Companion is the empty modifier, so this call adds no layout or styling of its
        // own.
        NorsavexOnboardingScreenKt.NorsavexOnboardingScreen(androidx.compose.ui.Modifier.Companion, cooldownSeconds, function0, function02, composer, 0);
        // traceEventEnd closes the section opened above, and both calls sit behind the same
        // isTraceInProgress check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
