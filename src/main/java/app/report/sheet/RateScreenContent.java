/*
 * Restart lambda that re-renders ReportDetailsBottomSheet with every input captured at first
 * composition. These are the modifier, report, rate model, two state flows, three zero-argument
 * callbacks and one single-argument callback. Compose calls it with a Composer and an int; the int
 * is ignored and the stored changed value drives the flags.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import nl.talririx.fmx.activities.main.SignalViewModel;
import nl.talririx.fmx.models.data.report.Report;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RateScreenContent implements Function2 {

    public final Modifier modifier;
    public final Report report;
    public final SignalViewModel.RateModel rateModel;
    public final StateFlow firstState;
    public final StateFlow secondState;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function1 valueCallback;
    public final Function0 thirdAction;
    /**
     * Changed bitmask from the original call; it is reused on every re-run and never updated.
     */
    public final int changed;

    public RateScreenContent(Modifier modifier, Report report, SignalViewModel.RateModel rateModel, StateFlow firstState, StateFlow secondState, Function0 firstAction, Function0 secondAction, Function1 valueCallback, Function0 thirdAction, int changed) {
        this.modifier = modifier;
        this.report = report;
        this.rateModel = rateModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.valueCallback = valueCallback;
        this.thirdAction = thirdAction;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer)a;
        ((Number)b).intValue();
        // Bit 1 is forced on before updateChangedFlags, so a stored 0 arrives as 1 and a stored 2
        // as 3.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
        Function1 function1 = this.valueCallback;
        Function0 function0 = this.thirdAction;
        // Arguments follow the constructor order, with the composer and the adjusted flags
        // appended last; the locals above are only copies of the fields.
        ReportDetailsBottomSheetKt.ReportDetailsBottomSheet(this.modifier, this.report, this.rateModel, this.firstState, this.secondState, this.firstAction, this.secondAction, function1, function0, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
