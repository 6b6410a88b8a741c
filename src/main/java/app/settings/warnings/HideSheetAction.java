package app.settings.warnings;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import app.lambdas.DestinationStateUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sheet-dismiss callback. Every call builds a new HideSheetSuspend and hands it to BuildersKt.launch$default, so
 * repeated calls never share a block.
 */
public final class HideSheetAction implements Function0 {
    public final CoroutineScope $scope;
    public final SheetState $sheetState;
    public final MutableState<Boolean> $sheetVisible$delegate;

    public HideSheetAction(CoroutineScope coroutineScope, SheetState sheetState, MutableState<Boolean> mutableState) {
        this.$scope = coroutineScope;
        this.$sheetState = sheetState;
        this.$sheetVisible$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        HideSheetSuspend suspendBlock = new HideSheetSuspend(this.$sheetState, null);
        // The visibility state is not written here. It goes to a DestinationStateUpdater with tag
        // 1, which is chained through q on the result of BuildersKt.launch$default.
        BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, suspendBlock).q(new DestinationStateUpdater(this.$sheetVisible$delegate, 1));
        return Unit.INSTANCE;
    }
}
