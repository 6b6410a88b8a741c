/*
 * Replays one OnboardingLandingScreen call. The constructor captures its modifier, four functions,
 * enabled flag and change flags, and each invoke passes them back together with the given
 * Composer.
 */
package app.onboarding.landing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PlateContentInvoker implements Function2 {
    public final Modifier.Companion modifier;
    public final Function0 leading;
    public final boolean enabled;
    public final Function0 trailing;
    public final Function0 slot;
    public final Function0 action;
    public final int changedFlags;

    /**
     * Parameter order (flags first, enabled last) differs from the field order, and the call in
     * invoke uses yet another order, with the composer second.
     */
    public PlateContentInvoker(int changedFlags, Modifier.Companion modifier, Function0 leading, Function0 trailing, Function0 slot, Function0 action, boolean enabled) {
        this.modifier = modifier;
        this.leading = leading;
        this.enabled = enabled;
        this.trailing = trailing;
        this.slot = slot;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object value, Object flag) {
        Composer composer = (Composer) value;
        ((Integer) flag).getClass();

        // The incoming integer is only null-checked. Flags come solely from the captured value
        // with its lowest bit set before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 action = this.action;
        Function0 slot = this.slot;
        Modifier.Companion modifier = this.modifier;
        Function0 leading = this.leading;
        boolean enabled = this.enabled;
        Function0 trailing = this.trailing;

        OnboardingLandingScreenKt.OnboardingLandingScreen(changedFlags, composer, modifier, leading, trailing, slot, action, enabled);
        return Unit.INSTANCE;
    }
}
