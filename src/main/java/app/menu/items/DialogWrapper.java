package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.menu.IconData;

public final class DialogWrapper implements za.p_2 {
    public final IconData state;
    public final za.a_2 content;
    public final int flags;
    public final int extraFlags;

    public DialogWrapper(int flags, int extraFlags, IconData state, za.a_2 content) {
        this.state = state;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.talveRaMenuItem(updateChangedFlags, this.extraFlags, composer, this.state, this.content);
        return la.c0_2.a;
    }
}
