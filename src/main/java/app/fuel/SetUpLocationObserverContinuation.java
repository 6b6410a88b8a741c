package app.fuel;

import nl.talririx.controllers.activities.fuel.FuelViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds the state of the suspend function FuelViewModel.setUpLocationObserver between suspensions.
 * When resumed, it stores the delivered result, marks labelState and calls setUpLocationObserver
 * again with itself so it continues from the saved step.
 */
@DebugMetadata(c = "nl.talririx.controllers.activities.fuel.FuelViewModel", f = "FuelViewModel.kt", l = 46, m = "setUpLocationObserver")
public final class SetUpLocationObserverContinuation extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final FuelViewModel viewModel;

    public SetUpLocationObserverContinuation(FuelViewModel fuelViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = fuelViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here marks the call as a resume, so the saved label and result are
        // used.
        this.labelState |= Integer.MIN_VALUE;
        return FuelViewModel.setUpLocationObserver(this.viewModel, this);
    }
}
