/*
 * Recomposition callback for the rating bottom sheet. It captures the view model, both callbacks
 * and two flag words when the sheet first draws, then replays reportRatingBottomSheet with each
 * new Composer that Compose passes in.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsRecomposer implements Function2 {
    public final Modifier modifier;
    public final ReportBottomSheetViewModel sheet;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final int changedFlags;
    public final int extraFlags;

    public ParamsRecomposer(Modifier modifier, ReportBottomSheetViewModel sheet, Function0 onPrimaryAction, Function0 onSecondaryAction, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.sheet = sheet;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 is set before updateChangedFlags, as in the other recomposers; e.g. 2 becomes 3.
        int processedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 onSecondary = this.onSecondaryAction;
        int extra = this.extraFlags;
        // extraFlags is forwarded as captured; only the first mask is rewritten.
        ReportComposablesKt.reportRatingBottomSheet(this.modifier, this.sheet, this.onPrimaryAction, onSecondary, composer, processedChangedFlags, extra);
        return Unit.INSTANCE;
    }
}
