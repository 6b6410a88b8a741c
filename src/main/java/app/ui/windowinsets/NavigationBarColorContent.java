/*
 * Restart lambda that Compose keeps for a NavigationBarColor call: it stores the color and the
 * caller's change flags, and when invoked with a composer it runs NavigationBarColor again with
 * them.
 */
package app.ui.windowinsets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationBarColorContent implements Function2 {
    public final long color;
    public final int flags;

    public NavigationBarColorContent(long color, int flags) {
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer it = (Composer) p0;
        ((Integer) p1).intValue();
        int flagsInt = this.flags;
        // Bit 0 is ORed into the stored flags before updateChangedFlags adjusts them for the
        // re-run; the Integer argument read above does not affect the call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsInt | 1);
        WindowInsetsUtil.NavigationBarColor(this.color, it, updatedFlags);
        return Unit.INSTANCE;
    }
}
