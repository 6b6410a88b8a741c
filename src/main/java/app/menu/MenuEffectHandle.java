/*
 * Ties a menu back callback to the lifetime of a Compose effect: when the runtime disposes the
 * effect, dispose calls remove on the callback captured at construction.
 */
package app.menu;

import androidx.compose.runtime.DisposableEffectResult;

import nl.talririx.fmx.activities.menu.MenuBackCallback;

public final class MenuEffectHandle implements DisposableEffectResult {
    public final MenuBackCallback $this_menuBackHandler;

    public MenuEffectHandle(MenuBackCallback menuBackCallback) {
        this.$this_menuBackHandler = menuBackCallback;
    }

    @Override
    public final void dispose() {
        $this_menuBackHandler.remove();
    }
}
