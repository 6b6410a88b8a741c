/*
 * Restart callback for MenuItemImpl.fuelMenuItem. It keeps the icon data, the content callback,
 * and the caller's change and default-argument masks, then replays the call with the composer
 * Compose supplies.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.menu.IconData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDisplayTask implements Function2 {
    public final Function0 $content;
    public final IconData $state;
    public final int $$changed;
    /**
     * The default-argument mask is passed through unchanged. Only the change flags are adjusted on
     * re-run.
     */
    public final int $$default;

    public AlertDisplayTask(int changed, int defaults, IconData iconData, Function0 content) {
        this.$content = content;
        this.$state = iconData;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer applyTextStyle, int changed) {
        // fuelMenuItem takes the flags first and the content last, so this order differs from the
        // constructor's.
        MenuItemImpl.fuelMenuItem(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default, applyTextStyle, this.$state, this.$content);
    }
}
