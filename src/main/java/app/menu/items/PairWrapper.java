package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.menu.IconData;

public final class PairWrapper implements za.p_2 {
    public final IconData first;
    public final za.a_2 second;
    public final int flags;
    public final int extraFlags;

    public PairWrapper(int flags, int extraFlags, IconData first, za.a_2 second) {
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.solvotixMenuItem(updateChangedFlags, this.extraFlags, composer, this.first, this.second);
        return la.c0_2.a;
    }
}
