/*
 * Captures a textLabel call, made of a modifier, a text and a color, and repeats it with the
 * Composer handed to invoke.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelWrapper implements Function2 {
    public final Modifier modifier;
    public final String text;
    /**
     * The color is held as a long, not as a Color object as in LabelColorWrapper, and is passed
     * through as is.
     */
    public final long color;
    public final int flags;
    public final int extraFlags;

    public LabelWrapper(Modifier modifier, String text, long color, int flags, int extraFlags) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // flags is ORed with 1 and sent through updateChangedFlags, and extraFlags goes last,
        // untouched.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemBaseKt.textLabel(this.modifier, this.text, this.color, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
