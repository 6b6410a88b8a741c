/*
 * Composes the achievements toast: it reads the current banner message from the shared state, and
 * AnimatedVisibility animates its content in while a message exists and out once the message is
 * null, using the enter and exit transitions from AnimationSpecs.
 */
package achievements.ui;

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

public final class ToastContent implements Function2<Composer, Integer, Unit> {
    /**
     * Holds the banner message. Reading it inside invoke ties recomposition of this lambda to
     * message changes, and the same state object is handed to the inner content.
     */
    public final State<Banner.Message> state;

    public ToastContent(State<Banner.Message> state) {
        this.state = state;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changedFlags) {
        // When the low two bits of the flags equal 2 and the composer is skipping, the earlier
        // output is kept and the body does not run again.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(441374656, changedFlags, -1, "nl.talririx.controllers.activities.achievements.AchievementsActivity.setupToastView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AchievementsActivity.kt:74)");
        }
        State<Banner.Message> state = this.state;
        // The toast is shown while a message is present
        AnimatedVisibilityKt.AnimatedVisibility(state.getValue() != null, (Modifier) null, AnimationSpecs.enterTransition(), AnimationSpecs.exitTransition(), (String) null, ComposableLambdaKt.rememberComposableLambda(255692440, true, new ToastVisibilityContent(state), composer, 54), composer, 196608, 18);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
