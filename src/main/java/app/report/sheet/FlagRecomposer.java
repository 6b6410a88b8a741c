/*
 * Recomposition callback for one correction row. It stores every argument of reportCorrectionRow
 * when the row first draws, and replays them with a fresh Composer each time Compose calls it
 * again.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagRecomposer implements Function2 {
    public final Modifier.Companion modifier;
    public final float width;
    public final int maxLines;
    public final int minLines;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Changed mask from the original call; it is adjusted on every invoke and never written back,
     * so each replay starts from the same captured value.
     */
    public final int changedFlags;
    /**
     * Second flag word, passed through untouched, unlike changedFlags.
     */
    public final int extraFlags;

    public FlagRecomposer(Modifier.Companion modifier, float width, int maxLines, int minLines, boolean enabled, Function0 onClick, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.width = width;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Setting bit 0 before updateChangedFlags marks the replay as a recomposition of the same
        // call; e.g. 4 becomes 5 before the rewrite.
        int processedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 onClick = this.onClick;
        int extra = this.extraFlags;
        ReportComposablesKt.reportCorrectionRow(this.modifier, this.width, this.maxLines, this.minLines, this.enabled, onClick, composer, processedChangedFlags, extra);
        return Unit.INSTANCE;
    }
}
