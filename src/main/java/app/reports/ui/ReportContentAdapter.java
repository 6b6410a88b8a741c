/*
 * Restart lambda that replays reportItem with all six captured values (modifier, background style,
 * report, title, subtitle and click handler) in the same order the constructor receives them. It
 * keeps no state beyond those fields, forces the replay by setting bit 0 of $changed, and always
 * returns Unit.
 */
package app.reports.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class ReportContentAdapter implements Function2 {
    public final int $changed;
    public final Modifier.Companion $modifier;
    public final Function0 $onClick;
    public final BaseReport $report;
    /**
     * Passed through unchanged as reportItem's second argument, between the modifier and the
     * report.
     */
    public final BackgroundStyle $stateHolder;
    public final String $subtitle;
    public final String $title;

    public ReportContentAdapter(Modifier.Companion companion, BackgroundStyle backgroundStyle, BaseReport baseReport, String title, String subtitle, Function0 onClick, int changed) {
        this.$modifier = companion;
        this.$stateHolder = backgroundStyle;
        this.$report = baseReport;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed value Compose passes to invoke is discarded, and the forced creation-time
        // flags go to reportItem instead.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        String subtitle = this.$subtitle;
        Function0 function0 = this.$onClick;
        ReportItemKt.reportItem(this.$modifier, this.$stateHolder, this.$report, this.$title, subtitle, function0, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
