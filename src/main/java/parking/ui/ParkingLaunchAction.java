/*
 * A no-argument action that starts two independent coroutines in the stored scope. One passes
 * onLoad to ReportBottomSheetUpdate; the other passes onSuccess and onError to
 * SelectionChangeCoroutine. Neither launch is awaited, so invoke returns at once and the two run
 * concurrently with no guaranteed order between them.
 */
package parking.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

public final class ParkingLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final Function1 onLoad;
    public final Function1 onSuccess;
    public final AnimatedContentLambda.BottomSheetUiState onError;

    @Override
    public final Object invoke() {
        CoroutineScope coroutineScope = this.scope;
        // Both launches use the scope's own context and the default start, so cancelling the scope
        // cancels either coroutine.
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReportBottomSheetUpdate(this.onLoad, null));
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SelectionChangeCoroutine(this.onSuccess, this.onError, null));
        return Unit.INSTANCE;
    }

    public ParkingLaunchAction(CoroutineScope coroutineScope, Function1 function1, Function1 function12, AnimatedContentLambda.BottomSheetUiState bottomSheetUiState) {
        this.scope = coroutineScope;
        this.onLoad = function1;
        this.onSuccess = function12;
        this.onError = bottomSheetUiState;
    }
}
