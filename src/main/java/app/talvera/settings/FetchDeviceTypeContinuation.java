/*
 * Resumption object for the suspending fetchDeviceType call on TalveRaSettingsViewModel. It keeps
 * the view model, the result handed back on resume and a label that records where the call
 * stopped. Each resume sends the call back through the static fetchDeviceType.
 */
package app.talvera.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: TalveRaSettingsViewModel.kt */
@DebugMetadata(c = "nl.talririx.features.talvera.main.settings.TalveRaSettingsViewModel", f = "TalveRaSettingsViewModel.kt", l = {59}, m = "fetchDeviceType")
public final class FetchDeviceTypeContinuation extends ContinuationImpl {
    // Kept across a suspension so the view model can be read back after resuming.
    public TalveRaSettingsViewModel savedViewModel;
    public int label;
    public Object result;
    public final TalveRaSettingsViewModel viewModel;

    public FetchDeviceTypeContinuation(TalveRaSettingsViewModel talveRaSettingsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = talveRaSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark this object as resumed before re-entering
        // fetchDeviceType with it.
        this.label |= Integer.MIN_VALUE;
        return TalveRaSettingsViewModel.fetchDeviceType(this.viewModel, this);
    }
}
