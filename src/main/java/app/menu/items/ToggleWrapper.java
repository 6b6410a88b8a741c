package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleWrapper implements za.p_2 {
    public final boolean checked;
    public final Boolean state;
    public final za.a_2 content;
    public final int flags;

    public ToggleWrapper(boolean checked, Boolean state, za.a_2 content, int flags) {
        this.checked = checked;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.norsavexMenuItem(this.checked, this.state, this.content, composer, updateChangedFlags);
        return la.c0_2.a;
    }
}
