/*
 * Sealed hierarchy for failures in fetching parking data or locations and in decrypting a byte
 * stream. These are ordinary classes, so two instances are equal only if they are the same object.
 */
package nl.talririx.parking.domain.model.location

import nl.talririx.parking.domain.model.ParkingException

sealed class LocationException(
    code: Int = -1,
    errorBody: String? = null,
    override val message: String? = ""
) : ParkingException() {
    /**
     * `code` and `errorBody` reach the base constructor, but no property keeps them, so only
     * `message` can be read afterwards.
     */
    class ParkingDataFetchFailedException(
        code: Int,
        errorBody: String?,
        override val message: String
    ) : LocationException(code, errorBody, message)

    class ParkingDataNotFoundException(override val message: String) : LocationException(message = message)

    class ParkingLocationFetchFailedException(
        code: Int,
        errorBody: String?,
        override val message: String
    ) : LocationException(code, errorBody, message)

    class ParkingLocationNotFoundException(override val message: String = "") : LocationException(message = message)

    class ByteStreamDecryptionFailedException : LocationException()
}
