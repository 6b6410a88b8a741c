/*
 * Carries the suspended state of ParkingBottomSheetViewModel.search between suspension and
 * resumption. When resumed, it records the result, flags itself and calls search again with itself
 * as the continuation.
 */
package parking.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingBottomSheetViewModel", f = "ParkingBottomSheetViewModel.kt", l = {186}, m = "search")
public final class ParkingSearchContinuation extends ContinuationImpl {
    // stateHolder, label and viewModelRef are mutable and are not read or written by this class's
    // own code.
    public ParkingBottomSheetViewModel.BottomSheetState stateHolder;
    public Object result;
    public int label;
    public ParkingBottomSheetViewModel viewModelRef;
    public final ParkingBottomSheetViewModel outerViewModel;

    public ParkingSearchContinuation(ParkingBottomSheetViewModel parkingBottomSheetViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.outerViewModel = parkingBottomSheetViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored before re-entry so that search can pick it up from this object.
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // The null first argument is passed because the call re-enters search with this
        // continuation, which carries its own state.
        return this.outerViewModel.search(null, this);
    }
}
