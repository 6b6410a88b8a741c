/*
 * Replays one ScreenContent call. The constructor captures every argument of that call, and each
 * invoke with a Composer calls OnboardingLandingScreenKt.ScreenContent again with the same
 * captured values.
 */
package app.onboarding.landing;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AnimatedPlateContentInvoker implements Function2 {
    public final Modifier modifier;
    public final Function0 leading;
    public final boolean enabled;
    public final Function0 trailing;
    public final Function0 slot;
    public final boolean loading;
    public final Animatable animatable;
    /**
     * Change flags of the captured call; invoke derives the flags for every replay from this
     * value.
     */
    public final int changedFlags;

    public AnimatedPlateContentInvoker(Modifier modifier, Function0 leading, boolean enabled, Function0 trailing, Function0 slot, boolean loading, Animatable animatable, int changedFlags) {
        this.modifier = modifier;
        this.leading = leading;
        this.enabled = enabled;
        this.trailing = trailing;
        this.slot = slot;
        this.loading = loading;
        this.animatable = animatable;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object value, Object flag) {
        Composer composer = (Composer) value;
        ((Integer) flag).getClass();

        // The incoming integer above is only null-checked, since getClass throws on null. The
        // flags come solely from the captured value with its lowest bit set before
        // updateChangedFlags, so every replay passes the same result.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean loading = this.loading;
        Animatable animatable = this.animatable;

        OnboardingLandingScreenKt.ScreenContent(modifier, leading, this.enabled, trailing, slot, loading, animatable, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
