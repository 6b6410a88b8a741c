/*
 * Replays menuTransparentImage with a captured float spacing, and takes only the Composer from the
 * caller.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerWrapper implements Function2 {
    public final float spacing;
    public final int flags;

    public SpacerWrapper(float spacing, int flags) {
        this.spacing = spacing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Sets bit 0 of the stored flags and runs them through updateChangedFlags. The changed
        // argument is not read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemBaseKt.menuTransparentImage(this.spacing, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
