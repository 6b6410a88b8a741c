package app.parking.phone;

import la.o_2;

@ra.e(c = "nl.talririx.features.parking_old.provider.DefaultParkingPhoneNumberRepository", f = "DefaultParkingPhoneNumberRepository.kt", l = {16, 20, 20}, m = "phoneNumber-IoAF18A")
public final class PhoneNumberContinuation extends ra.c {
    public DefaultParkingPhoneNumberRepository spilledRepository;
    public Object result;
    public int mark;
    public final DefaultParkingPhoneNumberRepository repository;

    public PhoneNumberContinuation(DefaultParkingPhoneNumberRepository defaultParkingPhoneNumberRepository, ra.c continuation) {
        super(continuation);
        this.repository = defaultParkingPhoneNumberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of mark before re-entering phoneNumber with this same continuation.
        this.mark |= Integer.MIN_VALUE;
        Object phoneNumber = this.repository.phoneNumber(this);
        // The suspension marker passes through unchanged; any other result is wrapped in o_2.
        return phoneNumber == qa.a_2.COROUTINE_SUSPENDED ? phoneNumber : new o_2<>(phoneNumber);
    }
}
