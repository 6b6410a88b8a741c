/*
 * Restart callback that calls OsmAttributionBottomSheet again with the captured modifier, dismiss
 * callback and material3 sheet state, taking the Composer from the first argument.
 */
package app.bottomsheet2;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StandardSheetWrapper implements Function2 {
    public final Modifier.Companion $your_modifier;
    public final Function0 $onDismiss;
    public final SheetState $your_sheetstate;
    public final int $changed;

    public StandardSheetWrapper(Modifier.Companion companion, Function0 onDismiss, SheetState sheetState, int changed) {
        this.$your_modifier = companion;
        this.$onDismiss = onDismiss;
        this.$your_sheetstate = sheetState;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The changed mask gets its lowest bit set so the replayed call runs instead of skipping.
        OsmAttributionBottomSheetKt.OsmAttributionBottomSheet(this.$your_modifier, this.$onDismiss, this.$your_sheetstate, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
