/*
 * Replays MenuHeader.bottomShadow with a captured modifier, a long size, start and end floats and
 * an enabled flag, against the Composer handed to invoke.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleWrapper implements Function2 {
    public final Modifier modifier;
    /**
     * size is a raw long, and start and end are raw floats, all passed to bottomShadow exactly as
     * captured.
     */
    public final long size;
    public final float start;
    public final float end;
    public final boolean enabled;
    public final int flags;
    public final int extraFlags;

    public TitleWrapper(Modifier modifier, long size, float start, float end, boolean enabled, int flags, int extraFlags) {
        this.modifier = modifier;
        this.size = size;
        this.start = start;
        this.end = end;
        this.enabled = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Only flags gets bit 0 and goes through updateChangedFlags. extraFlags goes last,
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuHeader.bottomShadow(this.modifier, this.size, this.start, this.end, this.enabled, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
