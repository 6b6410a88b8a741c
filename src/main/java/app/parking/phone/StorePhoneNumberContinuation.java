package app.parking.phone;

@ra.e(c = "nl.talririx.features.parking_old.provider.DefaultParkingPhoneNumberRepository", f = "DefaultParkingPhoneNumberRepository.kt", l = {26, 30}, m = "storePhoneNumberFromApi")
public final class StorePhoneNumberContinuation extends ra.c {
    public DefaultParkingPhoneNumberRepository spilledRepository;
    public Object result;
    public int mark;
    public final DefaultParkingPhoneNumberRepository repository;

    public StorePhoneNumberContinuation(DefaultParkingPhoneNumberRepository defaultParkingPhoneNumberRepository, ra.c continuation) {
        super(continuation);
        this.repository = defaultParkingPhoneNumberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of mark before re-entering with this same continuation.
        this.mark |= Integer.MIN_VALUE;
        // The result is returned as is, with no wrapping.
        return this.repository.storePhoneNumberFromApi(this);
    }
}
