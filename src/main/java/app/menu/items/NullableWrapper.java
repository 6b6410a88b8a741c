package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NullableWrapper implements za.p_2 {
    public final Integer value;
    public final int index;
    public final za.a_2 content;
    public final int flags;

    public NullableWrapper(Integer value, int index, za.a_2 content, int flags) {
        this.value = value;
        this.index = index;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.galbeZoMenuItem(this.value, this.index, this.content, composer, updateChangedFlags);
        return la.c0_2.a;
    }
}
