/*
 * Inner Compose content of the reports list activity. It reads the five captured States (loading
 * flag, reports, category, country, roads) and takes the view model and the extras Bundle from the
 * activity. It then passes all of them, together with a remembered action callback, to
 * ReportListContent. Because the States are read here, a change to any of them recomposes this
 * content. ReportsListProviderContent builds it inside its density override.
 */
package nl.talririx.fmx.activities.reportslist;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmx.models.data.country.Country;
import nl.talririx.fmx.models.data.report.Road;

import app.dispatch2.ActionDispatcher;
import app.dispatch2.ReportCategory;
import app.dispatch2.ReportsListViewModel;

import app.reports.ui.ReportListContentKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class ReportsListContent implements Function2 {
    public final ReportsListActivity activity;
    public final State<Country> country;
    public final State<Boolean> loading;
    public final State<List<BaseReport>> reports;
    public final State<List<Road>> road;
    public final State<ReportCategory> state;

    /**
     * The wildcard-typed States are narrowed with unchecked casts; invoke only reads them through
     * getValue, so nothing is ever written through the narrowed type.
     */
    public ReportsListContent(ReportsListActivity reportsListActivity, State<Boolean> state, State<? extends List<? extends BaseReport>> state2, State<? extends ReportCategory> state3, State<? extends Country> state4, State<? extends List<Road>> state5) {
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
        // When the low two changed bits equal 2, no input changed, so a skipping composer reuses
        // the previous output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing happens only while a composition trace is being recorded.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-537419474, intValue, -1, "nl.talririx.fmx.activities.reportslist.ReportsListActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (ReportsListActivity.kt:66)");
            }
            // Each getValue below is a snapshot read that ties this scope to that State, so a new
            // value recomposes this content.
            boolean booleanValue = this.loading.getValue().booleanValue();
            List<BaseReport> value = this.reports.getValue();
            int defaultIndex = ReportsListActivity.DEFAULT_INDEX;
            ReportsListViewModel viewModel = this.activity.getViewModel();
            ReportCategory value2 = this.state.getValue();
            Country value3 = this.country.getValue();
            List<Road> value4 = this.road.getValue();
            Bundle extras = this.activity.extras;
            // The replace group keeps the remembered slot below at a fixed position across
            // recompositions.
            composer.startReplaceGroup(-1083846086);
            // changedInstance compares by identity, so only a different activity object forces a
            // new callback.
            boolean changedInstance = composer.changedInstance(this.activity);
            ReportsListActivity reportsListActivity = this.activity;
            Object rememberedValue = composer.rememberedValue();
            // The ActionDispatcher is built only when the activity changed or the slot is still
            // empty; otherwise the stored one is reused across recompositions.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                Function0 action_dispatcher = new ActionDispatcher(reportsListActivity, 0);
                composer.updateRememberedValue(action_dispatcher);
                rememberedValue = action_dispatcher;
            }
            Function0 onAction = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // The first argument is null and the changed flags are 0, so ReportListContent works
            // out its own defaults and change tracking.
            ReportListContentKt.ReportListContent(null, booleanValue, value, viewModel, value2, value3, value4, extras, onAction, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
