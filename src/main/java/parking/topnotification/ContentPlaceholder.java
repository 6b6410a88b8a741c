/*
 * Restart lambda that replays startParkingTopNotificationContent with the captured modifier and
 * change flags whenever the composer recomposes that scope.
 */
package parking.topnotification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentPlaceholder implements Function2 {
    public final int $$changed;
    public final Modifier.Companion $modifier;

    public ContentPlaceholder(Modifier.Companion modifier, int i) {
        this.$modifier = modifier;
        this.$$changed = i;
    }

    public final void invoke(Composer composer, int i) {
        // The lowest bit of the captured flags is set before updateChangedFlags normalises them;
        // the int passed to this invoke is not used.
        ParkingTopNotificationKt.startParkingTopNotificationContent(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
