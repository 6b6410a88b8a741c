/*
 * Enumerates error codes, pairing each constant with the snake_case string kept in its message
 * property. Blank lines split the constants into groups. Nothing here reads or matches these
 * strings.
 */
package nl.talririx.parking.data.model

/**
 * The message string cannot be derived from the constant name: callers must use the stored value.
 */
enum class Parking4411ErrorCodeDto(val message: String) {
    InvalidActivationCode("invalid_activation_code"),
    MaxAllowedActivationRequestsReached("max_allowed_activation_requests_reached"),
    ActivationCodeExpired("activation_code_expired"),

    InvalidMSISDN("invalid_msisdn"),
    /**
     * The string spells "licenseplate" as one word, unlike the constant name.
     */
    LicensePlateNumberTooLong("licenseplate_number_too_long"),

    LockedAccount("locked_account"),
    CustomerScoreTooLow("customer_score_too_low"),
    NotAllowedTooCloseSinceLastSession("not_allowed_too_close_since_last_session"),
    ParkingRightCreationFailed("parkingright_creation_failed"),
    ParkingRightSessionFailed("parkingright_session_failed"),
    SessionAlreadyExists("session_already_exists"),
    UnknownPlaceOrZone("unknown_place_or_zone"),
    ZoneBreakTimeViolation("zone_break_time_violation"),
    ParkingSessionException("parking_session_exception"),
    UnknownException("unknown_exception"),
    ErrorNoMoneyAvailable("error_no_money_available"),
    ParkingSessionNotAllowedNoRemainingCredits("parking_session_not_allowed_no_remaining_credits"),

    /**
     * This string equals Parking4411ErrorDto.INVALID_PAYMENT_METHOD, so either can be compared
     * against an incoming message.
     */
    PaymentMethodNotEligible("payment_method_not_eligible"),
    PaymentMethodRequired("payment_method_required"),
    TotalCostNotAllowedByTelco("totalcost_not_allowed_by_telco"),
    BlacklistedAccount("blacklisted_account"),
    BlacklistedAccountAdmin("blacklisted_account_admin"),
    BlacklistedPhone("blacklisted_phone"),
    CreditCardLimitReached("credit_card_limit_reached"),
    /**
     * The string carries an "anpr_" prefix and words that the constant name does not show.
     */
    SubscriptionNotAllowedBecauseOfPaymentmethod("anpr_subscription_not_allowed_because_of_payment_method"),
    LicensePlateIsBlacklisted("licenseplate_is_blacklisted")
}
