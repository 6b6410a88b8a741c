/*
 * Keeps a primitive checked flag, a boxed Boolean state and a content function for a
 * norsavexMenuItem call, and replays that call with a supplied Composer.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleWrapper implements Function2 {
    public final boolean checked;
    /**
     * state is forwarded as a boxed Boolean without unboxing, so a null here reaches
     * norsavexMenuItem as null.
     */
    public final Boolean state;
    public final Function0 content;
    public final int flags;

    public ToggleWrapper(boolean checked, Boolean state, Function0 content, int flags) {
        this.checked = checked;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The stored flags, with bit 0 set, pass through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.norsavexMenuItem(this.checked, this.state, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
