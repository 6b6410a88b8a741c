/*
 * Restart lambda shared by two composables. The variant decides which one is called again with the
 * stored data, content callback and change flags.
 */
package app.ui.report;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import nl.talririx.fmx.models.data.report.Report;

import app.lambda3.WrongWayDriverCustomWarningSheetContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportContentLambda implements Function2 {
    public final int variant;
    public final Object data;
    public final Function0 content;
    public final int changed;

    public ReportContentLambda(Object data, Function0 content, int changed, int variant) {
        this.variant = variant;
        this.data = data;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // Variant 0 treats data as a Report and redraws ReportListItem. Any other value treats
        // data as a Modifier and redraws WrongWayDriverCustomWarningSheetHeader, so data must
        // match the variant or the cast throws.
        switch (i) {
            case 0:
                num.intValue();
                // The lowest bit is set before updateChangedFlags, so a stored value of 4 is
                // passed as 5. The Integer argument is only dereferenced and never used as a
                // number.
                int iUpdateChangedFlags = this.changed | 1;
                ReportKt.ReportListItem((Report) this.data, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(iUpdateChangedFlags));
                return Unit.INSTANCE;
            default:
                num.getClass();
                WrongWayDriverCustomWarningSheetContentKt.WrongWayDriverCustomWarningSheetHeader((Modifier) this.data, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
