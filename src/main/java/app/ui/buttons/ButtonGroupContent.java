/*
 * Captures the arguments of one ButtonsKt.expandableMultiToggleButton call, including the item
 * list, title and seed, and replays it with the Composer passed to invoke. The int second argument
 * is unboxed and dropped.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonGroupContent implements Function2 {
    public final Modifier $modifier;
    public final String $itemsTitle;
    public final Function2 $buttonGroup;
    public final Function0 $onInfoClicked;
    public final boolean $disabled;
    public final boolean $hasResult;
    public final List $items;
    public final String $contentId;
    public final long $containerSeed;
    public final int $$changed;

    /**
     * No defaults mask is captured; invoke always passes 0 in that last position.
     */
    public ButtonGroupContent(Modifier modifier, String itemsTitle, Function2 buttonGroup, Function0 onInfoClicked, boolean disabled, boolean hasResult, List items, String contentId, long containerSeed, int changed) {
        this.$modifier = modifier;
        this.$itemsTitle = itemsTitle;
        this.$buttonGroup = buttonGroup;
        this.$onInfoClicked = onInfoClicked;
        this.$disabled = disabled;
        this.$hasResult = hasResult;
        this.$items = items;
        this.$contentId = contentId;
        this.$containerSeed = containerSeed;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // The lowest bit of changed is set, and the mask is put through updateChangedFlags, on
        // every replay. The mask handed on therefore differs from the stored one.
        ButtonsKt.expandableMultiToggleButton(this.$modifier, this.$itemsTitle, this.$buttonGroup, this.$onInfoClicked, this.$disabled, this.$hasResult, this.$items, this.$contentId, this.$containerSeed, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
