/*
 * Restart callback for MenuItemImpl.trafficJamMenuItem. It keeps two nullable Integers, an int, a
 * content callback, and the change and default masks, then replays the call with the composer
 * Compose passes in on restart.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NullableIntSlotRenderer implements Function2 {
    public final Function0 $content;
    /**
     * $content_ holds the plain int argument and is separate from the $content callback. Both are
     * sent, third and fourth.
     */
    public final int $content_;
    public final Integer $index;
    public final Integer $state;
    public final int $$changed;
    public final int $$default;

    public NullableIntSlotRenderer(Integer state, Integer index, int contentValue, Function0 content, int changed, int defaults) {
        this.$state = state;
        this.$index = index;
        this.$content_ = contentValue;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer state, int changed) {
        // Here the updated change flags come after the composer and the default mask comes last,
        // unchanged.
        MenuItemImpl.trafficJamMenuItem(this.$state, this.$index, this.$content_, this.$content, state, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
