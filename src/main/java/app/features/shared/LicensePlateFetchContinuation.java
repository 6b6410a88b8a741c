/*
 * Coroutine continuation for the view model's license plate fetch. Each resume stores the
 * delivered value and re-enters the static loadLicensePlates with the same view model.
 */
package app.features.shared;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.features.common4411.shared.LicensePlate4411ViewModel", f = "LicensePlate4411ViewModel.kt", l = 90, m = "fetchLicensePlates")
public final class LicensePlateFetchContinuation extends ContinuationImpl {
    public LicensePlate4411ViewModel owner;
    public int label;
    public Object result;
    public final LicensePlate4411ViewModel viewModel;

    public LicensePlateFetchContinuation(LicensePlate4411ViewModel viewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Holds the value from the latest resume for the function to read.
        this.result = obj;
        // The sign bit marks the frame as reusable, so the re-entered function does not allocate a
        // new continuation.
        this.label |= Integer.MIN_VALUE;
        return LicensePlate4411ViewModel.loadLicensePlates(this.viewModel, this);
    }
}
