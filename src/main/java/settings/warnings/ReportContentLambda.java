/*
 * Restart lambda that re-invokes SettingsReportHeaderItem with the modifier, report, four flags
 * and callback captured on the first call, so Compose can recompose that header on its own.
 */
package settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class ReportContentLambda implements Function2 {
    /**
     * Holds the changed flags of the first call; the int the composer passes in is ignored.
     */
    public final int log;
    public final Modifier.Companion modifier;
    public final BaseReport report;
    public final boolean tts;
    public final boolean type;
    public final boolean verify;
    public final boolean verifyAndAssign;
    public final Function0 warm;

    /**
     * The last parameter, i, is the flag word. The rest keep the order the header function takes
     * them, with z3 stored in verifyAndAssign and z4 in verify.
     */
    public ReportContentLambda(Modifier.Companion companion, BaseReport baseReport, boolean z, boolean z2, boolean z3, boolean z4, Function0 function0, int i) {
        this.log = i;
        this.modifier = companion;
        this.report = baseReport;
        this.tts = z;
        this.type = z2;
        this.verifyAndAssign = z3;
        this.verify = z4;
        this.warm = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int IntsToLong = RecomposeScopeImplKt.updateChangedFlags(this.log | 1);
        SettingsHeaderItemKt.SettingsReportHeaderItem(this.modifier, this.report, this.tts, this.type, this.verifyAndAssign, this.verify, this.warm, composer, IntsToLong);
        return Unit.INSTANCE;
    }
}
