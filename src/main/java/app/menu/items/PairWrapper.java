/*
 * Wraps a solvotixMenuItem call and holds its IconData and content function, so the call can run
 * again with a later Composer.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.menu.IconData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairWrapper implements Function2 {
    public final IconData first;
    public final Function0 second;
    public final int flags;
    public final int extraFlags;

    /**
     * The masks come first in the constructor, flags and then extraFlags, before the IconData and
     * the function.
     */
    public PairWrapper(int flags, int extraFlags, IconData first, Function0 second) {
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Only flags goes through updateChangedFlags with bit 0 set. It leads the call, and
        // extraFlags follows unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.solvotixMenuItem(updateChangedFlags, this.extraFlags, composer, this.first, this.second);
        return Unit.INSTANCE;
    }
}
