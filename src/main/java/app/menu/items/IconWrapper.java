/*
 * Keeps the IconData and content function of a proMenuItem call, so the call can be made again
 * against a supplied Composer.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.menu.IconData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconWrapper implements Function2 {
    public final IconData state;
    public final Function0 content;
    public final int flags;

    public IconWrapper(IconData state, Function0 content, int flags) {
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Bit 0 is forced on in the stored flags before updateChangedFlags. The resulting mask,
        // not the changed argument, reaches proMenuItem as its last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.proMenuItem(this.state, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
