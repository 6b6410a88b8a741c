/*
 * Replays one Accept4411TermsScreen call, the screen the terms lambdas also render, using the
 * captured modifier, callbacks, resource ids, state and flag. The changed flags get bit 0 set and
 * pass through updateChangedFlags, and the default mask is forwarded as given. The state is stored
 * as Object and cast back when the call is replayed.
 */
package app.norsavex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import flow.internal.StateFlowSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NorsavexRegisterHeaderContent implements Function2 {
    public final Modifier $modifier;
    public final Function1 $onAction;

    public final int $iconRes;
    public final int $iconDarkRes;
    public final int $titleRes;
    public final int $descriptionRes;
    /**
     * Held as Object, but only the constructor writes this final field, and it does so from a
     * StateFlowSource parameter, so the cast in invoke cannot fail.
     */
    public final Object $termsState;
    public final boolean $enabled;
    public final Function0 $onDismiss;
    public final int $$changed;
    public final int $$default;

    public NorsavexRegisterHeaderContent(Modifier modifier, Function1 onAction,
                                 int iconRes, int iconDarkRes, int titleRes, int descriptionRes, StateFlowSource termsState,
                                 boolean enabled, Function0 onDismiss,
                                 int changed, int defaults) {
        this.$modifier = modifier;
        this.$onAction = onAction;
        this.$iconRes = iconRes;
        this.$iconDarkRes = iconDarkRes;
        this.$titleRes = titleRes;
        this.$descriptionRes = descriptionRes;
        this.$termsState = (Object) termsState;
        this.$enabled = enabled;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Casts to Composer and Integer; a value of another type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Integer) changedArg).intValue());
        return Unit.INSTANCE;
    }

    /**
     * $$default is forwarded unchanged, so the replayed call falls back to defaults for the same
     * parameters as the first call.
     */
    public final void invoke(Composer composer, int changed) {
        Accept4411TermsScreenKt.Accept4411TermsScreen(this.$modifier, this.$onAction, this.$iconRes, this.$iconDarkRes, this.$titleRes, this.$descriptionRes, (StateFlowSource) this.$termsState, this.$enabled, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
