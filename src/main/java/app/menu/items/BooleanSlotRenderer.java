/*
 * Restart callback for MenuItemImpl.hardwareMenuItem: it stores the boolean, the menu item state
 * and the content callback, and on restart it replays that call with the new composer.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.menu.MenuItemState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanSlotRenderer implements Function2 {
    public final Function0 $content;
    public final boolean $newEntity;
    public final MenuItemState $state;
    public final int $$changed;

    public BooleanSlotRenderer(boolean newEntity, MenuItemState state, Function0 content, int changed) {
        this.$newEntity = newEntity;
        this.$state = state;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer sheetValue, int changed) {
        // The flags follow the composer here, and setting bit 0 makes the replay forced instead of
        // skippable.
        MenuItemImpl.hardwareMenuItem(this.$newEntity, this.$state, this.$content, sheetValue, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
