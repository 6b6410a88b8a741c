/*
 * Re-issues menuItemIcon with a captured size, color and alpha, wherever a two-argument function
 * of a Composer and a mask is expected.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorWrapper implements Function2 {
    public final int size;
    public final Color color;
    public final float alpha;
    public final int flags;
    public final int extraFlags;

    public ColorWrapper(int size, Color color, float alpha, int flags, int extraFlags) {
        this.size = size;
        this.color = color;
        this.alpha = alpha;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Only flags gets bit 0 and goes through updateChangedFlags. extraFlags is forwarded
        // unchanged as the last argument, and the changed argument of invoke is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemBaseKt.menuItemIcon(this.size, this.color, this.alpha, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
