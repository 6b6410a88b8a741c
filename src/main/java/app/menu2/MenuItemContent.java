/*
 * Restart lambda for the MenuScreen composable. It keeps MenuScreen's arguments and the caller's
 * changed flags, and when Compose invokes it with a Composer it calls MenuScreen again with the
 * same values.
 */
package app.menu2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.menu.MenuViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuItemContent implements Function2 {
    public final boolean $largerTextModeTapLoggingDisabled;
    public final Function1 $onEvent;
    public final Modifier.Companion $modifier;
    /**
     * This is the changed bitmask from the original call site, reused so the restart keeps the
     * same parameter information.
     */
    public final int $$changed;
    public final MenuViewModel $tracker;

    public MenuItemContent(Modifier.Companion modifier, MenuViewModel menuViewModel, Function1 onEvent, boolean largerTextModeTapLoggingDisabled, int changed) {
        this.$modifier = modifier;
        this.$tracker = menuViewModel;
        this.$onEvent = onEvent;
        this.$largerTextModeTapLoggingDisabled = largerTextModeTapLoggingDisabled;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The flags arrive boxed and are unboxed as an Integer.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Setting bit 1 forces the restarted call to recompose rather than skip.
        // updateChangedFlags normalizes the saved flags for a call made from the restart scope.
        MenuScreenKt.MenuScreen(this.$modifier, this.$tracker, this.$onEvent, this.$largerTextModeTapLoggingDisabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
