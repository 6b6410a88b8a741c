/*
 * Captures the arguments of a ReportsListHeader call, which are a category, two actions, a
 * country, a list, two callbacks and a flags word. When invoked, it replays that call with the
 * given Composer.
 */
package app.reports.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.dispatch2.ReportCategory;
import nl.talririx.fmx.models.data.country.Country;

public final class ReportListScreenLambda implements Function2 {

    public final ReportCategory reportCategory;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Country country;
    public final List list;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final int changed;

    public ReportListScreenLambda(ReportCategory reportCategory, Function0 firstAction, Function0 secondAction, Country country, List list, Function1 firstCallback, Function1 secondCallback, int changed) {
        this.reportCategory = reportCategory;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.country = country;
        this.list = list;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured flags get their low bit set and go through updateChangedFlags. The other
        // captured values are forwarded in constructor order, which matches the header's parameter
        // order.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ReportsListHeaderKt.ReportsListHeader(this.reportCategory, this.firstAction, this.secondAction, this.country, this.list, this.firstCallback, this.secondCallback, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
