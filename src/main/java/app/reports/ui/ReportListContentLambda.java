/*
 * Builds the content of the report list header inside a Compose composition. On each run it either
 * skips, or it remembers four callbacks and passes them to ReportsListHeader with the captured
 * category, country and roads. The four callbacks are a close action, a sheet action and two
 * view-model callbacks. Each one lives in its own replace group and is rebuilt only when an input
 * it captures has changed or its slot is still empty, so the header gets the same instances while
 * the inputs stay the same. Remembered slots are read by position, so the four groups must run in
 * this order every time.
 */
package app.reports.ui;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.pro.pricing.WrappingAction;
import app.callbacks5.StateLambdaDispatch;
import app.dispatch2.ReportCategory;
import app.dispatch2.ReportsListViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import nl.talririx.fmx.models.data.country.Country;
import nl.talririx.fmx.models.data.report.Road;

public final class ReportListContentLambda implements Function2 {

    public final ReportCategory reportCategory;
    public final Function0<Unit> onClose;
    public final CoroutineScope scope;
    public final MutableState<Boolean> sheetVisible;
    public final SheetState sheetState;
    public final Country country;
    public final List<Road> roads;
    public final ReportsListViewModel reportsListViewModel;

    public ReportListContentLambda(ReportCategory reportCategory, Function0<Unit> onClose, CoroutineScope scope, MutableState<Boolean> sheetVisible, SheetState sheetState, Country country, List<Road> roads, ReportsListViewModel reportsListViewModel) {
        this.reportCategory = reportCategory;
        this.onClose = onClose;
        this.scope = scope;
        this.sheetVisible = sheetVisible;
        this.sheetState = sheetState;
        this.country = country;
        this.roads = roads;
        this.reportsListViewModel = reportsListViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when the two low bits of the flags equal 2 and the composer allows skipping.
        // For example, changed 2 with skipping on jumps to the group end, while changed 3 or 0
        // always composes.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are started and ended only while tracing is on, and the end call below
            // repeats this check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-271689098, changed, -1, "nl.talririx.fmx.activities.reportslist.composables.ReportListContent.<anonymous> (ReportListContent.kt:85)");
            }
            composer.startReplaceGroup(-895484961);
            Function0<Unit> onClose = this.onClose;
            // The close lambda is compared with the stored one by equality. If it differs or
            // nothing is stored yet, a new WrappingAction around it replaces the remembered value.
            boolean closeChanged = composer.changed(onClose);
            Object rememberedValue = composer.rememberedValue();
            if (closeChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new WrappingAction(onClose, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 closeAction = (Function0) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-895482939);
            CoroutineScope scope = this.scope;
            boolean scopeChanged = composer.changedInstance(scope);
            MutableState<Boolean> sheetVisible = this.sheetVisible;
            // The sheet action depends on three inputs. The results are or-ed without
            // short-circuit, so every changed call runs and records its input even when an earlier
            // one already reported a change.
            boolean stateChanged = scopeChanged | composer.changed(sheetVisible);
            SheetState sheetState = this.sheetState;
            boolean sheetChanged = stateChanged | composer.changed(sheetState);
            Object rememberedValue2 = composer.rememberedValue();
            if (sheetChanged || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ActionLambda(scope, sheetState, 0, sheetVisible);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 sheetAction = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-895487557);
            ReportsListViewModel reportsListViewModel = this.reportsListViewModel;
            // changedInstance compares by identity, so a different view-model object rebuilds the
            // callback even if it equals the old one.
            boolean viewModelChanged = composer.changedInstance(reportsListViewModel);
            Object rememberedValue3 = composer.rememberedValue();
            if (viewModelChanged || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new ValueCallback(reportsListViewModel, 0);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function1 firstCallback = (Function1) rememberedValue3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-895480803);
            // The same view model is checked again because this group keeps its own slot for it.
            boolean viewModelChanged2 = composer.changedInstance(reportsListViewModel);
            Object rememberedValue4 = composer.rememberedValue();
            if (viewModelChanged2 || rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new StateLambdaDispatch(reportsListViewModel, 1);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function1 secondCallback = (Function1) rememberedValue4;
            composer.endReplaceGroup();
            // Passes 0 as the flags word, so no change bits are set for any argument.
            ReportsListHeaderKt.ReportsListHeader(this.reportCategory, closeAction, sheetAction, this.country, this.roads, firstCallback, secondCallback, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
