/*
 * Captures the modifier, text and visibility flag of a newLabel call, so the call can run again
 * with whichever Composer invoke is given.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextWrapper implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final boolean visible;
    public final int flags;
    public final int extraFlags;

    public TextWrapper(Modifier modifier, String text, boolean visible, int flags, int extraFlags) {
        this.modifier = modifier;
        this.text = text;
        this.visible = visible;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // flags, with bit 0 set, passes through updateChangedFlags. extraFlags is forwarded
        // untouched as the final argument, and invoke's changed argument is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemBaseKt.newLabel(this.modifier, this.text, this.visible, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
