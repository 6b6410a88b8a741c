package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.menu.MenuItemState;

import la.c0_2;

/**
 * Captures the arguments of hardwareMenuItem so the call can be made again with a new composer.
 */
public final class BooleanSlotRenderer implements za.p_2 {
    public final za.a_2 $content;
    public final boolean $newEntity;
    public final MenuItemState $state;
    public final int $$changed;

    public BooleanSlotRenderer(boolean newEntity, MenuItemState state, za.a_2 content, int changed) {
        this.$newEntity = newEntity;
        this.$state = state;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return c0_2.a;
    }

    public final void invoke(Composer sheetValue, int changed) {
        // Here the composer and flags come last, unlike in fuelMenuItem. Keep each call in its own
        // target's parameter order.
        MenuItemImpl.hardwareMenuItem(this.$newEntity, this.$state, this.$content, sheetValue, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
