package app.fuel;

import nl.talririx.controllers.activities.fuel.FuelViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds the state of the suspend function FuelViewModel.saveFuelType across suspensions: the
 * result delivered on resume and the label of the step to continue from. When resumed, it calls
 * saveFuelType again with itself so execution picks up at the saved step.
 */
@DebugMetadata(c = "nl.talririx.controllers.activities.fuel.FuelViewModel", f = "FuelViewModel.kt", l = 65, m = "saveFuelType")
public final class SaveFuelTypeContinuation extends ContinuationImpl {
    public FuelViewModel viewModel;
    public Object result;
    public int labelState;
    public final FuelViewModel fuelViewModel;

    public SaveFuelTypeContinuation(FuelViewModel fuelViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.fuelViewModel = fuelViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of labelState tells saveFuelType that this call resumes this
        // continuation rather than starting a new one.
        this.labelState |= Integer.MIN_VALUE;
        return FuelViewModel.saveFuelType(this.fuelViewModel, null, this);
    }
}
