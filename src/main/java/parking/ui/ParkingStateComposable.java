/*
 * Stores a modifier, two callbacks, a boolean, a SearchSheetState and a changed mask, and on
 * invoke calls SearchContent again with them in the current Composer.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import parking.ui.ParkingBottomSheetViewModel.SheetState.SearchSheetState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParkingStateComposable implements Function2 {
    public final Modifier $modifier;
    public final Function0 $onPrimary;
    public final Function0 $onSecondary;
    public final boolean $isExpanded;
    /**
     * The whole search sheet state is passed on, not only its result.
     */
    public final SearchSheetState $details;
    public final int $$changed;

    public ParkingStateComposable(Modifier modifier, Function0 function0, Function0 function02, boolean z, SearchSheetState searchSheetState, int i) {
        this.$modifier = modifier;
        this.$onPrimary = function0;
        this.$onSecondary = function02;
        this.$isExpanded = z;
        this.$details = searchSheetState;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask is the only value altered: its lowest bit is set, then it is normalised; the
        // Integer argument is cast but unused.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        boolean z = this.$isExpanded;
        SearchSheetState searchSheetState = this.$details;
        // The Composer goes after the five captured values and before the mask.
        ParkingBottomSheetContentKt.SearchContent(this.$modifier, this.$onPrimary, this.$onSecondary, z, searchSheetState, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
