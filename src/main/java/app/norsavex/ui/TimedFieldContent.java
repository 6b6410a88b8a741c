/*
 * Holds the arguments of one SmsCodeScreen call, including a label, two flags and a Duration, and
 * replays the call with a given Composer. There is no default mask; the stored changed flags get
 * bit 0 set and pass through updateChangedFlags.
 */
package app.norsavex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.time.Duration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimedFieldContent implements Function2 {
    public final Modifier $modifier;
    public final String $label;

    public final boolean $enabled;
    public final boolean $showTimer;
    /**
     * java.time.Duration is immutable, so the captured value stays the same between creation and
     * replay.
     */
    public final Duration $duration;
    public final Function1 $onTimeout;
    public final Function0 $leading;
    public final Function0 $trailing;
    public final int $$changed;

    public TimedFieldContent(Modifier modifier, String label,
                      boolean enabled, boolean showTimer, Duration duration,
                      Function1 onTimeout,
                      Function0 leading,
                      Function0 trailing, int changed) {
        this.$modifier = modifier;
        this.$label = label;
        this.$enabled = enabled;
        this.$showTimer = showTimer;
        this.$duration = duration;
        this.$onTimeout = onTimeout;
        this.$leading = leading;
        this.$trailing = trailing;
        this.$$changed = changed;
    }

    /**
     * Casts to Composer and Integer; other argument types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Integer) changedArg).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Example: a stored $$changed of 6 becomes 7 before updateChangedFlags.
     */
    public final void invoke(Composer composer, int changed) {
        SmsCodeScreenKt.SmsCodeScreen(this.$modifier, this.$label, this.$enabled, this.$showTimer, this.$duration, this.$onTimeout, this.$leading, this.$trailing, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
