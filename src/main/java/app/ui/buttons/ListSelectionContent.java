/*
 * Replays the call from captured fields, taking the Composer from the first invoke argument and
 * ignoring the unboxed int second argument.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes FMXMultiToggleButton with the captured items, label and clearSelection callback on
 * recomposition.
 */
public final class ListSelectionContent implements Function2 {
    public final Modifier $modifier;
    public final List $items;
    public final String $label;
    /**
     * The clearSelection Function1 is stored and forwarded as given; this class never invokes it.
     */
    public final Function1 $clearSelection;
    public final boolean $enabled;
    public final int $$changed;
    public final int $$default;

    public ListSelectionContent(Modifier modifier, List items, String label, Function1 clearSelection, boolean enabled, int changed, int defaults) {
        this.$modifier = modifier;
        this.$items = items;
        this.$label = label;
        this.$clearSelection = clearSelection;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // The stored changed mask gets its lowest bit set and passes through updateChangedFlags on
        // every call. defaults is forwarded unchanged.
        ButtonsKt.FMXMultiToggleButton(this.$modifier, this.$items, this.$label, this.$clearSelection, this.$enabled, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
