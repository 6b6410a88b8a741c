/*
 * Outer Compose content of the reports list activity. It overrides LocalDensity to keep the
 * device's pixel density with a font scale of 1. Inside that override it renders
 * ReportsListContent and passes the activity and its five States through without reading them.
 * Because the States are not read here, their changes recompose the inner content rather than this
 * one.
 */
package nl.talririx.fmx.activities.reportslist;

import androidx.compose.ui.unit.DensityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import java.util.List;

import kotlin.Unit;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmx.models.data.country.Country;
import nl.talririx.fmx.models.data.report.Road;

import app.dispatch2.ReportCategory;

import kotlin.jvm.functions.Function2;

public final class ReportsListProviderContent implements Function2 {
    public final ReportsListActivity activity;
    public final State<Country> country;
    public final State<Boolean> loading;
    public final State<List<BaseReport>> reports;
    public final State<List<Road>> road;
    public final State<ReportCategory> state;

    /**
     * The States come in with wildcard types and are narrowed by unchecked casts; here they are
     * only forwarded to ReportsListContent, never read or written.
     */
    public ReportsListProviderContent(ReportsListActivity reportsListActivity, State<Boolean> state, State<? extends List<? extends BaseReport>> state2, State<? extends ReportCategory> state3, State<? extends Country> state4, State<? extends List<Road>> state5) {
        this.activity = reportsListActivity;
        this.loading = state;
        this.reports = (State<List<BaseReport>>) (State) state2;
        this.state = (State<ReportCategory>) state3;
        this.country = (State<Country>) state4;
        this.road = (State<List<Road>>) (State) state5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // If the low two changed bits equal 2, no input changed, and a skipping composer keeps the
        // previous output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace calls run only while composition tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(881400942, intValue, -1, "nl.talririx.fmx.activities.reportslist.ReportsListActivity.onCreate.<anonymous>.<anonymous> (ReportsListActivity.kt:63)");
            }
            // Provides the current density with a font scale of 1.
            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // Only fontScale is replaced; the density value comes from the enclosing LocalDensity,
            // so dp sizes keep following the screen.
            ProvidedValue value = localDensity.provides(DensityKt.Density(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity(), 1.0F));
            // rememberComposableLambda keeps one lambda object across recompositions and updates
            // it with the newly built ReportsListContent on each run, so it always holds the
            // current activity and States.
            CompositionLocalKt.CompositionLocalProvider(value, (Function2) ComposableLambdaKt.rememberComposableLambda(-537419474, true, new ReportsListContent(this.activity, this.loading, this.reports, this.state, this.country, this.road), composer, 54), composer, ProvidedValue.$stable | 0x30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
