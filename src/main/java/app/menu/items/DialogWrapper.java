/*
 * Wraps a talveRaMenuItem call together with its IconData and content function, so the call can
 * run again with a new Composer.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.menu.IconData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogWrapper implements Function2 {
    public final IconData state;
    public final Function0 content;
    public final int flags;
    public final int extraFlags;

    /**
     * The constructor takes the two masks first, in a different order from the fields. Callers
     * must keep flags before extraFlags, because both are ints and a swap would still compile.
     */
    public DialogWrapper(int flags, int extraFlags, IconData state, Function0 content) {
        this.state = state;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // flags goes through updateChangedFlags with bit 0 set, and extraFlags is passed as
        // stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.talveRaMenuItem(updateChangedFlags, this.extraFlags, composer, this.state, this.content);
        return Unit.INSTANCE;
    }
}
