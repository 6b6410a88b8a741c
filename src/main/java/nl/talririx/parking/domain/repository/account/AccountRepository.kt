/*
 * Declares the account operations: phone-number activation and verification, web-token fetch,
 * login, logout and disabling the account. Each is a suspend call that reports its outcome through
 * a Result.
 */
package nl.talririx.parking.domain.repository.account

import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.parking.domain.model.Parking4411Token

interface AccountRepository {

    suspend fun activatePhoneNumber(phoneNumber: FormattedPhoneNumber): Result<Unit>

    suspend fun verifyPhone(
        phoneNumber: FormattedPhoneNumber,
        activationCode: String,
        isNorsavex: Boolean
    ): Result<Unit>

    suspend fun fetchWebToken(): Result<Parking4411Token>

    /**
     * Login and logout return the server's DefaultParkingResponse, while activation, verification
     * and disabling return Unit.
     */
    suspend fun login(phoneNumber: FormattedPhoneNumber, password: String): Result<DefaultParkingResponse>

    suspend fun disableAccount(): Result<Unit>

    suspend fun logout(): Result<DefaultParkingResponse>
}
