/*
 * Captures every argument of one exitAlertModalBottomSheet call so the whole sheet can be composed
 * again with a new Composer. These are the modifier, sheet state, current ExitSheetState, dismiss,
 * change and swipe callbacks, and the visibility flag. The generic invoke unboxes the flags and
 * forwards to the typed invoke, which makes the call.
 */
package composables.dialogs.exit;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetRecomposer implements Function2 {
    /**
     * Typed as Modifier.Companion, so only the empty modifier object can be captured here.
     */
    public final Modifier.Companion $modifier;
    public final Function1<? super ExitSheetState, Unit> $onSheetChange;
    public final Function1<? super Boolean, Unit> $onSwipe;
    public final Function0<Unit> $onDismiss;
    public final SheetState $sheetState;
    public final ExitSheetState $sheetContent;
    public final boolean $visible;
    public final int $$changed;

    public SheetRecomposer(Modifier.Companion modifier, SheetState sheetState, ExitSheetState sheetContent, Function0<Unit> onDismiss, Function1<? super ExitSheetState, Unit> onSheetChange, Function1<? super Boolean, Unit> onSwipe, boolean visible, int changed) {
        this.$modifier = modifier;
        this.$sheetState = sheetState;
        this.$sheetContent = sheetContent;
        this.$onDismiss = onDismiss;
        this.$onSheetChange = onSheetChange;
        this.$onSwipe = onSwipe;
        this.$visible = visible;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        ExitSheetState sheetContent = this.$sheetContent;
        Function1<? super Boolean, Unit> onSwipe = this.$onSwipe;
        boolean visible = this.$visible;
        // The flags passed on are derived from the captured $$changed, not from the incoming
        // value. Its lowest bit is set first, so 4 becomes 5, and then updateChangedFlags adjusts
        // it.
        ExitAlertModalBottomSheetKt.exitAlertModalBottomSheet(this.$modifier, this.$sheetState, sheetContent, this.$onDismiss, (Function1) this.$onSheetChange, onSwipe, visible, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
