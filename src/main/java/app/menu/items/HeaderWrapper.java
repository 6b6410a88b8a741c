/*
 * Replays menuReportIconImage for a captured count, using the Composer given to invoke.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderWrapper implements Function2 {
    public final int count;
    public final int changedFlags;

    public HeaderWrapper(int count, int changedFlags) {
        this.count = count;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The mask field here is named changedFlags. It gets bit 0 ORed in and goes through
        // updateChangedFlags, while invoke's own changed argument is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MenuItemBaseKt.menuReportIconImage(this.count, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
