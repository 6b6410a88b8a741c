/*
 * Replays galbeZoMenuItem with a captured Integer value, an index and a content function, using
 * the Composer given to invoke.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NullableWrapper implements Function2 {
    /**
     * The value is forwarded boxed, without unboxing, so a null stored here reaches
     * galbeZoMenuItem as null.
     */
    public final Integer value;
    public final int index;
    public final Function0 content;
    public final int flags;

    public NullableWrapper(Integer value, int index, Function0 content, int flags) {
        this.value = value;
        this.index = index;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The mask is the stored flags with bit 0 set, passed through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.galbeZoMenuItem(this.value, this.index, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
