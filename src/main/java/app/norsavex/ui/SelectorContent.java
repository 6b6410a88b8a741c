/*
 * Holds the arguments of one selectorContent call and replays it with a given Composer. The
 * selection state is stored as Object and cast back to StateFlowSource at call time. Changed flags
 * get bit 0 set and pass through updateChangedFlags, while the default mask is forwarded
 * unchanged.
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

public final class SelectorContent implements Function2 {
    public final Modifier $modifier;

    public final boolean $enabled;
    public final Function1 $onSelect;
    /**
     * Only the constructor writes this final field, from a StateFlowSource parameter, so the cast
     * in invoke always succeeds.
     */
    public final Object $selectionState;
    public final Function0 $content;
    public final boolean $selected;
    public final Function1 $onClick;
    public final Function1 $onLongClick;
    public final Function0 $trailing;
    public final int $$changed;
    public final int $$default;

    /**
     * Arguments are stored in the same order the callee takes them; any new callee parameter must
     * be added here and in invoke at the same position.
     */
    public SelectorContent(Modifier modifier, boolean enabled,
                                   Function1 onSelect,
                                   StateFlowSource selectionState,
                                   Function0 content, boolean selected,
                                   Function1 onClick,
                                   Function1 onLongClick,
                                   Function0 trailing, int changed, int defaults) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$onSelect = onSelect;
        this.$selectionState = (Object) selectionState;
        this.$content = content;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$trailing = trailing;
        this.$$changed = changed;
        this.$$default = defaults;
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
     * The passed changed value is not used; a stored value of 4 becomes 5 before
     * updateChangedFlags.
     */
    public final void invoke(Composer composer, int changed) {
        LicensePlateComposablesKt.selectorContent(this.$modifier, this.$enabled, this.$onSelect, (StateFlowSource) this.$selectionState, this.$content, this.$selected, this.$onClick, this.$onLongClick, this.$trailing, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
