/*
 * Stores the arguments of one ButtonsKt.progressButton call, including a shared MutableState
 * timestamp, and replays the call with the Composer given to invoke.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonTextContent implements Function2 {
    public final Modifier $topContent;
    public final long $duration;
    /**
     * The field holds a reference to the MutableState, so a replayed call sees whatever value it
     * holds at that time, not the value it held at capture.
     */
    public final MutableState $timeStamp;
    public final String $title;
    public final Function0 $onClick;
    public final int $$changed;
    public final int $$default;

    public ButtonTextContent(Modifier topContent, long duration, MutableState timeStamp, String title, Function0 onClick, int changed, int defaults) {
        this.$topContent = topContent;
        this.$duration = duration;
        this.$timeStamp = timeStamp;
        this.$title = title;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // changed is ORed with 1 and reworked by updateChangedFlags; defaults goes through as
        // stored.
        ButtonsKt.progressButton(this.$topContent, this.$duration, this.$timeStamp, this.$title, this.$onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
