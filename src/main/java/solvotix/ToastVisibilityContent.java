/*
 * Composable body that shows or hides a toast banner with animation. The banner is visible while
 * the held state has a message and hidden when it is null, using the shared enter and exit
 * transitions. The inner content is given the same state object.
 */
package solvotix;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import transitions.AnimationSpecs;

import app.ui.components.Banner;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/* compiled from: SolvotixActivity.kt */
public final class ToastVisibilityContent implements Function2 {
    public final State<Banner.Message> visibleState;

    public ToastVisibilityContent(State<Banner.Message> state) {
        this.visibleState = state;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skips only when the low two bits of changed say the inputs are unchanged and the
        // composer permits skipping; otherwise the animated container is emitted.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-171495365, changed, -1, "nl.talririx.controllers.activities.solvotix.SolvotixActivity.setupToastView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SolvotixActivity.kt:67)");
            }
            // Reading getValue here subscribes this scope to the state, so a new or cleared
            // message recomposes it and toggles visibility.
            AnimatedVisibilityKt.AnimatedVisibility(this.visibleState.getValue() != null, (Modifier) null, AnimationSpecs.enterTransition(), AnimationSpecs.exitTransition(), (String) null, ComposableLambdaKt.rememberComposableLambda(375253267, true, new AnimatedToastContent(this.visibleState), composer, 54), composer, 196608, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
