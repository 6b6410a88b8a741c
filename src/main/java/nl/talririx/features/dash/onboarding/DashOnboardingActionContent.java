/*
 * Supplies the content of one navigation destination. It builds and remembers a DashActionRunnable
 * from the coroutine scope and activity it was given, and passes it as the single action of
 * ReadyToUseScreen. The remembered action is reused across recompositions and rebuilt only when
 * the scope or activity instance changes.
 */
package nl.talririx.features.dash.onboarding;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.dash.callbacks.DashActionRunnable;
import app.dash.callbacks.ReadyToUseScreenKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class DashOnboardingActionContent implements Function4 {
    public final CoroutineScope coroutineScope;
    public final DashOnboardingActivity activity;

    public DashOnboardingActionContent(CoroutineScope coroutineScope, DashOnboardingActivity dashOnboardingActivity) {
        this.coroutineScope = coroutineScope;
        this.activity = dashOnboardingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // Kotlin null checks on the receiver scope and back-stack entry, neither of which is
        // otherwise used here.
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1708274342, changed, -1, "nl.talririx.features.dash.onboarding.DashOnboardingActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashOnboardingActivity.kt:107)");
        }
        composer.startReplaceGroup(-1202801245);
        // The non-short-circuit | makes both changedInstance calls run every time. Each records
        // its argument in the composer's slot table, so skipping one with || would shift later
        // slot reads.
        boolean inputsChanged = composer.changedInstance(this.coroutineScope) | composer.changedInstance(this.activity);
        CoroutineScope scope = this.coroutineScope;
        DashOnboardingActivity dashOnboardingActivity = this.activity;
        Object rememberedAction = composer.rememberedValue();
        // Empty marks the first composition, when nothing has been stored in this slot yet.
        if (inputsChanged || rememberedAction == Composer.Companion.getEmpty()) {
            rememberedAction = new DashActionRunnable(0, scope, dashOnboardingActivity);
            composer.updateRememberedValue(rememberedAction);
        }
        Function0 action = (Function0) rememberedAction;
        composer.endReplaceGroup();
        // Because the action is remembered, ReadyToUseScreen gets the same instance while the
        // inputs stay the same, which lets it skip recomposing.
        ReadyToUseScreenKt.ReadyToUseScreen(action, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
