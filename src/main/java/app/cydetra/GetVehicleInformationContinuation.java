/*
 * Holds the saved state of the license-plate lookup coroutine in TalveRaOnboardingViewModel. When
 * resumed, it hands itself back to lookupLicensePlate to continue.
 */
package app.cydetra;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.features.talvera.onboarding.TalveRaOnboardingViewModel",
        f = "TalveRaOnboardingViewModel.kt", l = {51},
        m = "getVehicleInformationFromLicensePlate")
public final class GetVehicleInformationContinuation extends ContinuationImpl {
    // Live data saved here so the lookup still holds it after resuming.
    public MutableLiveData vehicleInfoLiveData;
    public int label;
    public Object result;
    public final TalveRaOnboardingViewModel owner;

    public GetVehicleInformationContinuation(TalveRaOnboardingViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the lower bits, which hold the resume point.
        this.label |= Integer.MIN_VALUE;
        // Re-enters lookupLicensePlate with null as the first argument and this object, with the
        // result stored above, as the continuation.
        return this.owner.lookupLicensePlate(null, this);
    }
}
