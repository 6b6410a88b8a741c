/*
 * Holds the resume state for the repository's phoneNumber call. Each invokeSuspend stores the
 * awaited outcome and re-enters phoneNumber with this same object, so the method can continue from
 * where it stopped.
 */
package app.parking.phone;

import app.util.ResultBox;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.features.parking_old.provider.DefaultParkingPhoneNumberRepository", f = "DefaultParkingPhoneNumberRepository.kt", l = {16, 20, 20}, m = "phoneNumber-IoAF18A")
public final class PhoneNumberContinuation extends ContinuationImpl {
    public DefaultParkingPhoneNumberRepository spilledRepository;
    public Object result;
    public int mark;
    public final DefaultParkingPhoneNumberRepository repository;

    public PhoneNumberContinuation(DefaultParkingPhoneNumberRepository defaultParkingPhoneNumberRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = defaultParkingPhoneNumberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in only bit 31 and leaves mark's other bits as they were. In the usual Kotlin
        // continuation pattern, this bit tells the callee that it is being resumed.
        this.mark |= Integer.MIN_VALUE;
        Object phoneNumber = this.repository.phoneNumber(this);
        // The suspension marker passes through unchanged; any other result is wrapped in Result.
        return phoneNumber == CoroutineSingletons.COROUTINE_SUSPENDED ? phoneNumber : ResultBox.boxResult(phoneNumber);
    }
}
