/*
 * Compose content that shows or hides the alert banner with the shared enter and exit animations,
 * driven by the state passed in. It renders ItemStyle inside the animated area. Both this class
 * and ItemStyle read the same alertState, so the visibility and the content change together.
 */
package telvavex.ui;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import transitions.AnimationSpecs;

import app.ui.components.Banner;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AlertVisibilityContent implements Function2 {
    public final State<Banner.Message> alertState;

    /**
     * Animates the alert in and out depending on whether there is one to show.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // The body is skipped only when the two low bits of changed equal 2 and the composer is
        // skipping. For example, changed = 2 while skipping jumps to skipToGroupEnd, while changed
        // = 0 always recomposes.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Tracing calls run only while a trace is active, and each start is paired with the
            // traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                int dirty2 = -1;
                ComposerKt.traceEventStart(890783462, changed, dirty2, "nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity.setupToastView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TelvaVexAlertActivity.kt:61)");
            }

            State state = this.alertState;
            EnterTransition enter = AnimationSpecs.enterTransition();
            ExitTransition exit = AnimationSpecs.exitTransition();
            // Visible while the state holds a non-null message. Reading getValue here subscribes
            // this scope, so a change recomposes it and the visibility animates.
            AnimatedVisibilityKt.AnimatedVisibility(((Banner.Message)state.getValue()) != null, null, enter, exit, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1935896334, true, new ItemStyle(this.alertState), composer, 54), composer, 196608, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            return (Object)Unit.INSTANCE;
        } else {
            // Skipping keeps the previously emitted content untouched.
            composer.skipToGroupEnd();
            return (Object)Unit.INSTANCE;
        }
    }

    public AlertVisibilityContent(State<Banner.Message> alertState) {
        this.alertState = (State)alertState;
    }
}
