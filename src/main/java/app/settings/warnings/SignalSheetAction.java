package app.settings.warnings;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nl.talririx.models.enums.SignalScreens;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

public final class SignalSheetAction implements Function0 {
    public final Function1 $onSignal;
    public final td.e0_2 $scope;
    public final SheetState $sheetState;
    public final MutableState<Boolean> $sheetVisible$delegate;

    public SignalSheetAction(Function1 function1, td.e0_2 coroutineScope, SheetState sheetState, MutableState<Boolean> mutableState) {
        this.$onSignal = function1;
        this.$scope = coroutineScope;
        this.$sheetState = sheetState;
        this.$sheetVisible$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // The signal goes out synchronously, before the expand block is handed to dc.b.e.
        this.$onSignal.invoke(SignalScreens.VALMELIX);
        // Unlike HideSheetAction, the visibility state goes into the suspend block itself, and
        // nothing is chained on the result of dc.b.e.
        ExpandSheetSuspend suspendBlock = new ExpandSheetSuspend(this.$sheetState, this.$sheetVisible$delegate, null);
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, suspendBlock);
        return Unit.INSTANCE;
    }
}
