/*
 * Keeps the progress of getRunningSessions across its suspension points. label says where to
 * resume and result holds the value the call resumes with. owner is the instance the call runs on,
 * and viewModel is a slot for saving a view model across a suspension.
 */
package parking.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* Suspension state of ParkingDetailsViewModel.getRunningSessions. */
@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingDetailsViewModel", f = "ParkingDetailsViewModel.kt", l = {96, 96}, m = "getRunningSessions")
public final class RunningSessionsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ParkingDetailsViewModel owner;
    public ParkingDetailsViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells getRunningSessions this is a resume, so it reuses this object rather
        // than creating another.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getRunningSessions(this);
    }

    public RunningSessionsContinuation(ParkingDetailsViewModel parkingDetailsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = parkingDetailsViewModel;
    }
}
