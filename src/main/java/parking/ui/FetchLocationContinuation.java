/*
 * Keeps the suspended state of the view model's fetchLocation call so it can resume later. label
 * records where to continue, result carries the value delivered on resume, and state holds a
 * MutableStateFlow for the resumed call.
 */
package parking.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.MutableStateFlow;

/* Suspension state of ParkingDetailsViewModel.fetchLocation. */
@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingDetailsViewModel", f = "ParkingDetailsViewModel.kt", l = {92}, m = "fetchLocation")
public final class FetchLocationContinuation extends ContinuationImpl {
    public MutableStateFlow state;
    public Object result;
    public int label;
    public final ParkingDetailsViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume, so fetchLocation can tell it apart from a
        // fresh call and reuse this continuation's saved label and fields.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchLocation(null, this);
    }

    public FetchLocationContinuation(ParkingDetailsViewModel parkingDetailsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = parkingDetailsViewModel;
    }
}
