/*
 * The Composer arrives as the first invoke argument. The int second argument is unboxed and not
 * used, and the modifier position holds a Modifier.Companion.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Re-invokes FMXMultiToggleColumn with the captured arguments when its scope
 * recomposes.
 */
public final class ListContent implements Function2 {
    public final Modifier.Companion $topContent;
    public final List $itemsList;
    public final String $title;
    public final boolean $enabled;
    /**
     * $items is a composable Function2 passed through unchanged, while $itemsList is the data
     * List.
     */
    public final Function2 $items;
    public final int $$changed;
    public final int $$default;

    public ListContent(Modifier.Companion topContent, List itemsList, String title, boolean enabled, Function2 items, int changed, int defaults) {
        this.$topContent = topContent;
        this.$itemsList = itemsList;
        this.$title = title;
        this.$enabled = enabled;
        this.$items = items;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // changed is ORed with 1 and put through updateChangedFlags; defaults is forwarded as
        // captured.
        ButtonsKt.FMXMultiToggleColumn(this.$topContent, this.$itemsList, this.$title, this.$enabled, this.$items, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
