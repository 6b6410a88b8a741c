/*
 * Replays blueTextLabel with a captured modifier and title string, and takes the Composer from the
 * caller of invoke.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemWrapper implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final int flags;

    public ItemWrapper(Modifier modifier, String title, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The mask comes from the stored flags with bit 0 set, passed through updateChangedFlags.
        // The changed argument plays no part.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemBaseKt.blueTextLabel(this.modifier, this.title, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
