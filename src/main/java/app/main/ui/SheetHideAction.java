/*
 * Callback that hides a modal sheet asynchronously and afterwards updates the visibility state it
 * was given.
 */
package app.main.ui;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

public final class SheetHideAction implements Function0<Unit> {
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final MutableState visibleState;

    public SheetHideAction(CoroutineScope coroutineScope, SheetState sheetState, MutableState visibleState) {
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.visibleState = visibleState;
    }

    @Override
    public Unit invoke() {
        // launch returns at once. invokeOnCompletion runs the state update after the hide
        // coroutine ends, whether it completes, fails or is cancelled, so the state is never
        // updated before the hide work finishes.
        BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HideSheetCoroutine(this.sheetState, null)).invokeOnCompletion(new StateUpdateLambda(this.visibleState, 0));
        return Unit.INSTANCE;
    }
}
