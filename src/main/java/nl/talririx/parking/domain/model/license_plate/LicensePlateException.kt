/*
 * Groups license-plate failures under one sealed type, so a `when` over it can list every case
 * with no else branch. All four subclasses are data classes, so two instances are equal when their
 * properties match.
 */
package nl.talririx.parking.domain.model.license_plate

import nl.talririx.parking.domain.model.ParkingException

/**
 * `code` and `errorBody` are plain constructor parameters and are not stored here; the add and
 * delete failures redeclare them as `val` to expose them.
 */
sealed class LicensePlateException(
    code: Int = -1,
    errorBody: String? = null,
    override val message: String? = ""
) : ParkingException() {

    data class AnprSubscriptionNotAllowedBecauseOfPaymentmethod(override val message: String) : LicensePlateException(message = message)

    data class LicensePlateNotFoundException(override val message: String) : LicensePlateException(message = message)

    data class AddLicensePlateFailedException(
        val code: Int,
        val errorBody: String?,
        override val message: String
    ) : LicensePlateException(code, errorBody, message)

    data class DeleteLicensePlateFailedException(
        val code: Int,
        val errorBody: String?,
        override val message: String
    ) : LicensePlateException(code, errorBody, message)
}
