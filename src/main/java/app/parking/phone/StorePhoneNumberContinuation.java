/*
 * Holds the resume state for storePhoneNumberFromApi. Each invokeSuspend records the awaited
 * outcome and re-enters that method with this continuation.
 */
package app.parking.phone;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "nl.talririx.features.parking_old.provider.DefaultParkingPhoneNumberRepository", f = "DefaultParkingPhoneNumberRepository.kt", l = {26, 30}, m = "storePhoneNumberFromApi")
public final class StorePhoneNumberContinuation extends ContinuationImpl {
    public DefaultParkingPhoneNumberRepository spilledRepository;
    public Object result;
    public int mark;
    public final DefaultParkingPhoneNumberRepository repository;

    public StorePhoneNumberContinuation(DefaultParkingPhoneNumberRepository defaultParkingPhoneNumberRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = defaultParkingPhoneNumberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.mark |= Integer.MIN_VALUE;
        // Unlike the phoneNumber continuation, the return value goes back unwrapped, suspension
        // marker included. Callers therefore see exactly what storePhoneNumberFromApi returned.
        return this.repository.storePhoneNumberFromApi(this);
    }
}
