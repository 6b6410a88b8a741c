package app.parking.phone;

public interface ParkingPhoneNumberRepository {
    /**
     * Takes the caller's continuation, which is used to resume it.
     */
    Object phoneNumber(ra.c continuation);
}
