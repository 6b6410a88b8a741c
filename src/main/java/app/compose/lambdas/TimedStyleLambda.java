/*
 * Captures the modifier, duration, enabled switch, changed flags and default mask of a
 * HeartAnimation call, and invoke repeats that call on the Composer it gets. Unlike a fixed 0
 * mask, the stored default mask is forwarded.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TimedStyleLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final long duration;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public TimedStyleLambda(
            Modifier.Companion modifier,
            long duration,
            boolean enabled,
            int $changed,
            int $default
    ) {
        this.modifier = modifier;
        this.duration = duration;
        this.enabled = enabled;
        this.changed = $changed;
        this.defaults = $default;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the stored flags count here: their lowest bit is set before updateChangedFlags,
        // while the incoming Integer is null-checked and dropped.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier.Companion modifier = this.modifier;
        long duration = this.duration;
        boolean enabled = this.enabled;
        // Passing the mask on unchanged means parameters the first call left to their defaults are
        // defaulted again on this call.
        int $default = this.defaults;
        ProThanksAnimationKt.HeartAnimation(modifier, duration, enabled, $composer, $changed, $default);
        return Unit.INSTANCE;
    }
}
