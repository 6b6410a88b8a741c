/*
 * Resume point for the suspending photograph upload. It stores the value it was resumed with, then
 * calls uploadPhotographToSolvotix again with itself as the continuation, so the method continues
 * from its saved label.
 */
package solvotix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.controllers.activities.solvotix.SolvotixViewModel", f = "SolvotixViewModel.kt", l = {115}, m = "uploadPhotographToSolvotix")
public final class UploadPhotographContinuation2 extends ContinuationImpl {
    public SolvotixViewModel savedViewModel;
    public int label;
    public Object result;
    public final SolvotixViewModel viewModel;

    public UploadPhotographContinuation2(SolvotixViewModel solvotixViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = solvotixViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumed continuation, which the suspend
        // method's state machine checks before reusing it.
        this.label |= Integer.MIN_VALUE;
        return SolvotixViewModel.uploadPhotographToSolvotix(this.viewModel, null, this);
    }
}
