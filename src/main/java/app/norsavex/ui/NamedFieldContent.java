/*
 * Holds the arguments of one PhoneNumber4411Screen call and replays it on the Composer it is
 * given. There is no default mask here; only the changed flags are forwarded, with bit 0 set and
 * then passed through updateChangedFlags.
 */
package app.norsavex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.countries.Country2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NamedFieldContent implements Function2 {
    public final Modifier $modifier;
    public final String $label;

    public final boolean $enabled;
    public final Country2 $fieldState;
    public final Function1 $onValueChange;
    public final Function1 $onFocus;
    public final Function1 $onDone;
    public final Function0 $trailing;
    public final int $$changed;

    /**
     * Fields are stored in the same order the callee takes them. A new callee parameter must be
     * added both here and at the same position in invoke.
     */
    public NamedFieldContent(Modifier modifier, String label,
                      boolean enabled, Country2 fieldState,
                      Function1 onValueChange,
                      Function1 onFocus,
                      Function1 onDone,
                      Function0 trailing, int changed) {
        this.$modifier = modifier;
        this.$label = label;
        this.$enabled = enabled;
        this.$fieldState = fieldState;
        this.$onValueChange = onValueChange;
        this.$onFocus = onFocus;
        this.$onDone = onDone;
        this.$trailing = trailing;
        this.$$changed = changed;
    }

    /**
     * Casts to Composer and Integer; the unboxed value is handed on but not used by the typed
     * invoke.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Integer) changedArg).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Uses the stored $$changed rather than the argument; for example, a stored value of 0 becomes
     * 1 before updateChangedFlags.
     */
    public final void invoke(Composer composer, int changed) {
        PhoneNumber4411ScreenKt.PhoneNumber4411Screen(this.$modifier, this.$label, this.$enabled, this.$fieldState, this.$onValueChange, this.$onFocus, this.$onDone, this.$trailing, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
