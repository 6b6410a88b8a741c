/*
 * Holds every argument of a ReportProgressItem call so the composable can be called again with the
 * same values. These are a report, texts, optional Float and Integer values, a Color, three
 * booleans, a callback, two changed-flags words and a defaults mask. Invoke takes the Composer and
 * an Integer, recomputes the flags and forwards everything in the captured order.
 */
package app.reports.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class ReportItemRenderer implements Function2 {

    public final Modifier modifier;
    public final BaseReport report;
    public final String title;
    public final int number;
    public final Float firstValue;
    public final String subtitle;
    public final Float secondValue;
    public final Integer count;
    public final Color color;
    public final String label;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function1 callback;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ReportItemRenderer(Modifier modifier, BaseReport report, String title, int number, Float firstValue, String subtitle, Float secondValue, Integer count, Color color, String label, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function1 callback, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.report = report;
        this.title = title;
        this.number = number;
        this.firstValue = firstValue;
        this.subtitle = subtitle;
        this.secondValue = secondValue;
        this.count = count;
        this.color = color;
        this.label = label;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.callback = callback;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // The Integer argument must be non-null and is otherwise unused.
        num.intValue();
        // Only the first flags word gets its low bit set. The second word goes through
        // updateChangedFlags without that bit, and the defaults mask is forwarded exactly as
        // captured.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        Function1 callback = this.callback;
        int defaults = this.defaults;
        // Arguments go out in constructor order, so a new field must be added at the same position
        // in both the constructor and this call.
        ReportProgressItemKt.ReportProgressItem(this.modifier, this.report, this.title, this.number, this.firstValue, this.subtitle, this.secondValue, this.count, this.color, this.label, this.firstFlag, this.secondFlag, this.thirdFlag, callback, composer, changedFlags, changedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
