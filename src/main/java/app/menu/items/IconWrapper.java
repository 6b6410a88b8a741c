package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.menu.IconData;

public final class IconWrapper implements za.p_2 {
    public final IconData state;
    public final za.a_2 content;
    public final int flags;

    public IconWrapper(IconData state, za.a_2 content, int flags) {
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.proMenuItem(this.state, this.content, composer, updateChangedFlags);
        return la.c0_2.a;
    }
}
