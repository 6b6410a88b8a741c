/*
 * Callback that launches HideSheetEffect on the captured scope each time it is called, passing the
 * sheet state and view model. It returns at once without waiting for the sheet to hide.
 */
package app.sheet;

import androidx.compose.material3.SheetState;

import kotlin.Unit;

import nl.talririx.fmx.activities.main.SignalViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

public final class HideSheetAction implements Function0 {
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final SignalViewModel viewModel;

    public HideSheetAction(CoroutineScope coroutineScope, SheetState sheetState, SignalViewModel signalViewModel) {
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.viewModel = signalViewModel;
    }

    @Override
    public final Object invoke() {
        // The empty context keeps the scope's own dispatcher, and DEFAULT start schedules the
        // effect right away.
        BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HideSheetEffect(this.sheetState, this.viewModel, null));
        return Unit.INSTANCE;
    }
}
