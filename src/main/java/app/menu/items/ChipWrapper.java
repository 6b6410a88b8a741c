package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import menu.ChipState;

public final class ChipWrapper implements za.p_2 {
    public final Modifier modifier;
    public final ChipState state;
    public final boolean selected;
    public final int flags;

    public ChipWrapper(Modifier modifier, ChipState state, boolean selected, int flags) {
        this.modifier = modifier;
        this.state = state;
        this.selected = selected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.hardwareLabel(this.modifier, this.state, this.selected, composer, updateChangedFlags);
        return la.c0_2.a;
    }
}
