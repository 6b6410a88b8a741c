/*
 * Restart callback that re-runs CustomWarningBottomSheet with the saved modifier and changed flags
 * when Compose recomposes that scope.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SheetContentUpdater implements Function2 {
    public final Modifier.Companion modifier;
    public final int changedFlags;

    public SheetContentUpdater(Modifier.Companion companion, int i) {
        this.modifier = companion;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is set, so the restarted call is forced to recompose rather than skip.
        CustomWarningBottomSheetKt.CustomWarningBottomSheet(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.modifier);
        return Unit.INSTANCE;
    }
}
