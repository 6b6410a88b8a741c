package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ClickWrapper implements za.p_2 {
    public final za.a_2 content;
    public final Modifier modifier;
    public final int flags;

    public ClickWrapper(za.a_2 content, Modifier modifier, int flags) {
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.aboutAppMenuItem(updateChangedFlags, composer, this.modifier, this.content);
        return la.c0_2.a;
    }
}
