package app.settings.warnings;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import app.lambdas.DestinationStateUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Sheet-dismiss callback. Every call builds a new HideSheetSuspend and hands it to dc.b.e, so
 * repeated calls never share a block.
 */
public final class HideSheetAction implements Function0 {
    public final td.e0_2 $scope;
    public final SheetState $sheetState;
    public final MutableState<Boolean> $sheetVisible$delegate;

    public HideSheetAction(td.e0_2 coroutineScope, SheetState sheetState, MutableState<Boolean> mutableState) {
        this.$scope = coroutineScope;
        this.$sheetState = sheetState;
        this.$sheetVisible$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        HideSheetSuspend suspendBlock = new HideSheetSuspend(this.$sheetState, null);
        // The visibility state is not written here. It goes to a DestinationStateUpdater with tag
        // 1, which is chained through q on the result of dc.b.e.
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, suspendBlock).q(new DestinationStateUpdater(this.$sheetVisible$delegate, 1));
        return Unit.INSTANCE;
    }
}
