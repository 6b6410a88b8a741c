package app.settings.warnings;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import nl.talririx.models.enums.SignalScreens;

public final class SignalSheetAction implements Function0 {
    public final Function1 $onSignal;
    public final CoroutineScope $scope;
    public final SheetState $sheetState;
    public final MutableState<Boolean> $sheetVisible$delegate;

    public SignalSheetAction(Function1 function1, CoroutineScope coroutineScope, SheetState sheetState, MutableState<Boolean> mutableState) {
        this.$onSignal = function1;
        this.$scope = coroutineScope;
        this.$sheetState = sheetState;
        this.$sheetVisible$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // The signal goes out synchronously, before the expand block is handed to BuildersKt.launch$default.
        this.$onSignal.invoke(SignalScreens.VALMELIX);
        // Unlike HideSheetAction, the visibility state goes into the suspend block itself, and
        // nothing is chained on the result of BuildersKt.launch$default.
        ExpandSheetSuspend suspendBlock = new ExpandSheetSuspend(this.$sheetState, this.$sheetVisible$delegate, null);
        BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, suspendBlock);
        return Unit.INSTANCE;
    }
}
