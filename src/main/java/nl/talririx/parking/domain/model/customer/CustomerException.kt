/*
 * Sealed family of customer-related failures, each a ParkingException. Subtypes come in two
 * shapes. Those for failed remote operations take a status code and error body. Those for missing
 * or unavailable data carry only a message. A `when` over CustomerException can cover all of them
 * without an else branch.
 */
package nl.talririx.parking.domain.model.customer

import nl.talririx.parking.domain.model.ParkingException

// code and errorBody are accepted here but not kept by the base class
sealed class CustomerException protected constructor(code: Int = -1, errorBody: String? = null, override val message: String = "") : ParkingException() {
    /**
     * Declaring `val code` and `val errorBody` here keeps both values on the subtype itself, so a
     * handler can read them back after catching it. The same values are also forwarded to the base
     * constructor.
     */
    class MandateCreationFailedException(val code: Int, val errorBody: String?, override val message: String) :
        CustomerException(code, errorBody, message)

    /**
     * Named `message =` leaves code at -1 and errorBody null in the base call. This subtype
     * exposes no code or body.
     */
    class MandateNotFoundException(override val message: String) : CustomerException(message = message)

    class OgoneCreationFailedException(val code: Int, val errorBody: String?, override val message: String) : CustomerException(code, errorBody, message)

    class OgoneNotFoundException(override val message: String) : CustomerException(message = message)

    class UpdatePaymentMethodFailedException(val code: Int, val errorBody: String?, override val message: String) : CustomerException(code, errorBody, message)

    class FetchLicensePlateFailedException(val code: Int, val errorBody: String?, override val message: String) : CustomerException(code, errorBody, message)

    class AliasCreationFailedException(val code: Int, val errorBody: String?, override val message: String) : CustomerException(code, errorBody, message)

    class DeleteLicensePlateFailedException(val code: Int, val errorBody: String?, override val message: String) : CustomerException(code, errorBody, message)

    class AliasNotFoundException(override val message: String) : CustomerException(message = message)

    /**
     * As a data class, equals, hashCode and toString come from code, errorBody and message. Two
     * instances with the same values compare equal, while the plain-class subtypes compare by
     * identity.
     */
    data class CustomerFetchFailedException(val code: Int, val errorBody: String?, override val message: String) : CustomerException(code, errorBody, message)

    /**
     * Data class with message-only equality, so two not-found errors with the same text are equal.
     */
    data class CustomerNotFoundException(override val message: String) : CustomerException(message = message)

    class UpdateCustomerFailedException(
        val code: Int,
        val errorBody: String?,
        override val message: String,
    ) : CustomerException(code, errorBody, message)

    class EmailUnavailableException(
        override val message: String,
    ) : CustomerException(message = message)

    class ChangeEmailFailedException(
        val code: Int,
        val errorBody: String?,
        override val message: String,
    ) : CustomerException(code, errorBody, message)

    class PhoneFetchFailedException(
        val code: Int,
        val errorBody: String?,
        override val message: String,
    ) : CustomerException(code, errorBody, message)
}
