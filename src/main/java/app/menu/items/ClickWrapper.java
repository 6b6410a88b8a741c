/*
 * Captures an aboutAppMenuItem call: the stored modifier and click content are replayed against
 * whatever Composer invoke receives.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickWrapper implements Function2 {
    public final Function0 content;
    public final Modifier modifier;
    public final int flags;

    public ClickWrapper(Function0 content, Modifier modifier, int flags) {
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The stored flags, with bit 0 set, pass through updateChangedFlags and go first in the
        // call. invoke returns Unit.INSTANCE because Function2 must yield an object.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.aboutAppMenuItem(updateChangedFlags, composer, this.modifier, this.content);
        return Unit.INSTANCE;
    }
}
