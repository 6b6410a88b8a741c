/*
 * Converts between error DTOs and domain errors by matching the DTO's message text. Mapping in
 * compares that text with the message of each known error code. The first equal one picks the
 * domain error, and any message with no match becomes UnknownException. Mapping out only wraps the
 * domain error's message in a new DTO.
 */
package nl.talririx.parking.domain.model

import app.core.EntityMapper
import nl.talririx.parking.data.model.Parking4411ErrorCodeDto
import nl.talririx.parking.data.model.Parking4411ErrorDto

object Parking4411ErrorEntityMapper : EntityMapper<Parking4411ErrorDto, Parking4411Error> {

    /**
     * The subjectless when tests its branches top to bottom and stops at the first true one. If
     * two codes shared a message text, the earlier branch would win. For example, a message equal
     * to LockedAccount's text returns LockedAccount.
     */
    override fun mapFromEntity(entity: Parking4411ErrorDto): Parking4411Error {

        // The message is read once so every branch compares the same value. A null message fails
        // each comparison with a non-null code message.
        val message = entity.message

        return when {
            message == Parking4411ErrorCodeDto.InvalidActivationCode.message -> Parking4411Error.InvalidActivationCode
            message == Parking4411ErrorCodeDto.MaxAllowedActivationRequestsReached.message -> Parking4411Error.MaxAllowedActivationRequestsReached
            message == Parking4411ErrorCodeDto.ActivationCodeExpired.message -> Parking4411Error.ActivationCodeExpired
            message == Parking4411ErrorCodeDto.InvalidMSISDN.message -> Parking4411Error.InvalidMSISDN
            message == Parking4411ErrorCodeDto.LicensePlateNumberTooLong.message -> Parking4411Error.LicensePlateNumberTooLong
            message == Parking4411ErrorCodeDto.LockedAccount.message -> Parking4411Error.LockedAccount
            message == Parking4411ErrorCodeDto.CustomerScoreTooLow.message -> Parking4411Error.CustomerScoreTooLow
            message == Parking4411ErrorCodeDto.NotAllowedTooCloseSinceLastSession.message -> Parking4411Error.NotAllowedTooCloseSinceLastSession
            message == Parking4411ErrorCodeDto.ParkingRightCreationFailed.message -> Parking4411Error.ParkingRightCreationFailed
            message == Parking4411ErrorCodeDto.ParkingRightSessionFailed.message -> Parking4411Error.ParkingRightSessionFailed
            message == Parking4411ErrorCodeDto.SessionAlreadyExists.message -> Parking4411Error.SessionAlreadyExists
            message == Parking4411ErrorCodeDto.UnknownPlaceOrZone.message -> Parking4411Error.UnknownPlaceOrZone
            message == Parking4411ErrorCodeDto.ZoneBreakTimeViolation.message -> Parking4411Error.ZoneBreakTimeViolation
            message == Parking4411ErrorCodeDto.ParkingSessionException.message -> Parking4411Error.ParkingSessionException
            // An explicit UnknownException code gives the same result as the fallback at the end.
            message == Parking4411ErrorCodeDto.UnknownException.message -> Parking4411Error.UnknownException
            message == Parking4411ErrorCodeDto.ErrorNoMoneyAvailable.message -> Parking4411Error.ErrorNoMoneyAvailable
            message == Parking4411ErrorCodeDto.ParkingSessionNotAllowedNoRemainingCredits.message -> Parking4411Error.ParkingSessionNotAllowedNoRemainingCredits
            message == Parking4411ErrorCodeDto.PaymentMethodNotEligible.message -> Parking4411Error.PaymentMethodNotEligible
            message == Parking4411ErrorCodeDto.PaymentMethodRequired.message -> Parking4411Error.PaymentMethodRequired
            message == Parking4411ErrorCodeDto.TotalCostNotAllowedByTelco.message -> Parking4411Error.TotalCostNotAllowedByTelco
            message == Parking4411ErrorCodeDto.BlacklistedAccount.message -> Parking4411Error.BlacklistedAccount
            message == Parking4411ErrorCodeDto.BlacklistedAccountAdmin.message -> Parking4411Error.BlacklistedAccountAdmin
            message == Parking4411ErrorCodeDto.BlacklistedPhone.message -> Parking4411Error.BlacklistedPhone
            message == Parking4411ErrorCodeDto.CreditCardLimitReached.message -> Parking4411Error.CreditCardLimitReached
            message == Parking4411ErrorCodeDto.LicensePlateIsBlacklisted.message -> Parking4411Error.LicensePlateIsBlacklisted
            // This is the only branch where the domain name differs from the DTO code name. Keep
            // that in mind when searching for one from the other.
            message == Parking4411ErrorCodeDto.SubscriptionNotAllowedBecauseOfPaymentmethod.message -> Parking4411Error.ANPRSubscriptionNotAllowedForPaymentMethod
            // A null message only gets this far if no earlier code message is also null. It yields
            // the same error as the else branch.
            message == null -> Parking4411Error.UnknownException
            else -> Parking4411Error.UnknownException
        }

    }

    /**
     * Only the message is carried over, so mapping out and then back in recovers the same error
     * only if this text equals the matching code's message.
     */
    override fun mapToEntity(domain: Parking4411Error): Parking4411ErrorDto {
        return Parking4411ErrorDto(domain.message)
    }

}
