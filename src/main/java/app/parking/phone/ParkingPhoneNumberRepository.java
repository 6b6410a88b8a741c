/*
 * Supplies the parking phone number through a suspending-style call that takes a continuation.
 */
package app.parking.phone;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface ParkingPhoneNumberRepository {
    Object phoneNumber(ContinuationImpl continuation);
}
