/*
 * Replays menuItemTitleText for a captured text and Color, so the call can run again with any
 * Composer passed to invoke.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelColorWrapper implements Function2 {
    public final String text;
    public final Color color;
    public final int flags;
    public final int extraFlags;

    public LabelColorWrapper(String text, Color color, int flags, int extraFlags) {
        this.text = text;
        this.color = color;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Two masks are kept. flags gets bit 0 and goes through updateChangedFlags, while
        // extraFlags reaches the call unchanged after the Composer mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemBaseKt.menuItemTitleText(this.text, this.color, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
