/*
 * Replays a hardwareLabel call with the modifier, chip state and selection it captured, and takes
 * only the Composer from the caller.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import menu.ChipState;

public final class ChipWrapper implements Function2 {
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
        // Uses the captured flags rather than the changed argument, with bit 0 ORed in before
        // updateChangedFlags. The result goes last in the hardwareLabel call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.hardwareLabel(this.modifier, this.state, this.selected, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
