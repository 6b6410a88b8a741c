/*
 * Resumes startSession after a suspension. It keeps three slots for values that stay live across
 * its suspension points, along with the resume value and the label.
 */
package parking.ui;

import app.util.ResultBox;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* Suspension state of ParkingDetailsViewModel.startSession; a finished value is wrapped in a Result. */
@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingDetailsViewModel", f = "ParkingDetailsViewModel.kt", l = {118, 126}, m = "startSession-0E7RQCE")
public final class StartSessionContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Object third;
    public Object result;
    public int label;
    public final ParkingDetailsViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume, so startSession reuses this continuation and its saved slots.
        this.label |= Integer.MIN_VALUE;
        Object startSession = this.viewModel.startSession(null, null, this);
        // Only a finished value is boxed; the suspended marker must reach the caller unchanged so
        // that the caller suspends too.
        return startSession == CoroutineSingletons.COROUTINE_SUSPENDED ? startSession : ResultBox.boxResult(startSession);
    }

    public StartSessionContinuation(ParkingDetailsViewModel parkingDetailsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = parkingDetailsViewModel;
    }
}
