/*
 * No-argument callback that starts a coroutine in the given scope to run FuelSheetUpdateCoroutine
 * with the captured sheet state, selection, map controller, lazy view model and fuel-type state.
 * invoke returns as soon as the coroutine is launched. The sheet work runs asynchronously on the
 * scope's dispatcher and is cancelled along with the scope.
 */
package app.fuel;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelLazy;

import app.map.controller.MapController;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.BuildersKt;

import nl.talririx.controllers.activities.fuel.FuelSheetUpdateCoroutineKt;

import kotlin.jvm.functions.Function0;

public final class FuelSheetLauncher implements Function0 {
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final MutableState selection;
    public final MapController locationTracker;
    public final ViewModelLazy viewModel;
    public final State fuelTypes;

    public FuelSheetLauncher(CoroutineScope coroutineScope, SheetState sheetState, MutableState selection, MapController mapController, ViewModelLazy viewModelLazy, State fuelTypes) {
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.selection = selection;
        this.locationTracker = mapController;
        this.viewModel = viewModelLazy;
        this.fuelTypes = fuelTypes;
    }

    @Override
    public final Object invoke() {
        // The fields are copied into locals, and the lambda captures these locals.
        MapController mapControllerValue = this.locationTracker;
        ViewModelLazy lazyViewModel = this.viewModel;
        State fuelTypesState = this.fuelTypes;
        SheetState sheetStateValue = this.sheetState;
        MutableState selectionState = this.selection;
        CoroutineScope coroutineScope = this.scope;
        // The lambda ignores its CoroutineScope argument and passes only its continuation through,
        // so the suspend function resumes inside the launched coroutine.
        kotlin.jvm.functions.Function2 fuelSheet = (scope, continuation) -> FuelSheetUpdateCoroutineKt.FuelSheetUpdateCoroutine(sheetStateValue, selectionState, mapControllerValue, lazyViewModel, fuelTypesState, (kotlin.coroutines.Continuation) continuation);
        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules the coroutine at once. Each invoke launches a new
        // coroutine, so two quick calls run two sheet updates at the same time.
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, fuelSheet);
        return Unit.INSTANCE;
    }
}
