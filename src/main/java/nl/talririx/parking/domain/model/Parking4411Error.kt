/*
 * Models the error outcomes of parking and activation requests as a closed set of stateless
 * singleton objects. Each object carries the code string it is recognised by and the resource ids
 * a screen needs to render it: a title, a description, an icon and one or two buttons. Callers
 * turn a raw code into an object through the companion's fromMessage, read the resource
 * properties, and branch on the ButtonAction values to decide what each button does. Because every
 * case is a data object, one instance per error is shared everywhere and compares with ==.
 * fromMessage resolves only part of the set, and a code belonging to any other object resolves to
 * UnknownException.
 */
package nl.talririx.parking.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.talririx.parking.R

/**
 * Sealed, so a when over Parking4411Error can be exhaustive without an else, and adding an object
 * makes every such when handle it. fromMessage has an else branch, so a new object is not flagged
 * there and its code falls to UnknownException until a branch is added.
 */
sealed class Parking4411Error {

    /**
     * ButtonAction describes what a button should trigger rather than doing it, and the UI layer
     * interprets each case. Open is the only case that carries data; the others are singletons
     * compared by identity.
     */
    sealed class ButtonAction {
        /**
         * url holds a string resource id, not the address itself, so it has to be resolved through
         * Android resources before anything can be opened. As a data class, two Open values
         * holding the same id are equal; every Open in this file uses parking_faq_link.
         */
        data class Open(@StringRes val url: Int) : ButtonAction()
        data object Dismiss : ButtonAction()
        data object Retry : ButtonAction()
        data object EditPaymentMethod : ButtonAction()
        data object AddPaymentMethod : ButtonAction()
        data object AddDifferentCreditCard : ButtonAction()
    }

    /**
     * fromMessage compares the incoming code against this value with exact, case-sensitive string
     * equality. Each object here has a distinct value, so the order of the when branches does not
     * change which object is returned.
     */
    abstract val message: String

    /**
     * Titles are not unique per object. ZoneBreakTimeViolation, ParkingRightSessionFailed and
     * NotAllowedTooCloseSinceLastSession share title, description and icon, so on screen only
     * their behaviour elsewhere, not their resources, tells them apart.
     */
    @get:StringRes
    abstract val titleRes: Int

    @get:StringRes
    abstract val descriptionRes: Int

    @get:DrawableRes
    abstract val iconRes: Int

    /**
     * Non-null in the contract, so every error shows at least one button. Every object that has a
     * single button labels it close and makes it dismiss the error.
     */
    @get:StringRes
    abstract val primaryButtonTextRes: Int
    /**
     * In every object that has two buttons, the secondary is labelled close and dismisses.
     * Single-button objects set secondaryButtonTextRes and secondaryButtonAction to null together,
     * so a renderer can test either one to decide whether to draw a second button.
     */
    abstract val primaryButtonAction: ButtonAction

    /**
     * Every object whose primary action is Open sets this to ic_open_in_new, and every other
     * object leaves it null. An icon on the primary button therefore marks the buttons that open
     * the FAQ link.
     */
    @get:DrawableRes
    abstract val primaryButtonIconRes: Int?

    @get:StringRes
    abstract val secondaryButtonTextRes: Int?

    abstract val secondaryButtonAction: ButtonAction?

    companion object {
        // Messages that are not mapped here fall back to UnknownException
        fun fromMessage(message: String?): Parking4411Error = when (message) {
            // A null message is unequal to every code, so it skips all branches and reaches else,
            // as does any unlisted code. For example, fromMessage("locked_account") returns
            // LockedAccount, while fromMessage("blacklisted_account") returns UnknownException
            // because BlacklistedAccount has no branch.
            InvalidActivationCode.message -> InvalidActivationCode
            MaxAllowedActivationRequestsReached.message -> MaxAllowedActivationRequestsReached
            // ActivationCodeExpired and SendEmailFailed, both mapped in this group, are the only
            // objects in the file whose primary action is Retry.
            ActivationCodeExpired.message -> ActivationCodeExpired
            SendEmailFailed.message -> SendEmailFailed
            InvalidMSISDN.message -> InvalidMSISDN

            LicensePlateNumberTooLong.message -> LicensePlateNumberTooLong
            LockedAccount.message -> LockedAccount
            CustomerScoreTooLow.message -> CustomerScoreTooLow
            NotAllowedTooCloseSinceLastSession.message -> NotAllowedTooCloseSinceLastSession
            ParkingRightCreationFailed.message -> ParkingRightCreationFailed
            ParkingRightSessionFailed.message -> ParkingRightSessionFailed
            // SessionAlreadyExists, LockedAccount and CustomerScoreTooLow are the mapped errors
            // whose primary button opens the FAQ link. The other mapped errors either dismiss or
            // retry.
            SessionAlreadyExists.message -> SessionAlreadyExists
            UnknownPlaceOrZone.message -> UnknownPlaceOrZone
            ZoneBreakTimeViolation.message -> ZoneBreakTimeViolation


            else -> UnknownException
        }
    }

    /**
     * Dismiss-only error. Both secondary properties are null and the close button has no icon, so
     * the user can only close the sheet.
     */
    data object UnknownPlaceOrZone : Parking4411Error() {
        override val message = "unknown_place_or_zone"

        override val titleRes = R.string.parking_error_unknown_place_or_zone_title

        override val descriptionRes = R.string.parking_error_unknown_place_or_zone_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.close

        override val primaryButtonAction = ButtonAction.Dismiss

        override val secondaryButtonTextRes = null

        override val secondaryButtonAction = null

        override val primaryButtonIconRes = null
    }

    /**
     * Two-button error. The primary opens the parking_faq_link resource with the external-link
     * icon, and the secondary closes the sheet.
     */
    data object SessionAlreadyExists : Parking4411Error() {
        override val message = "session_already_exists"

        override val titleRes = R.string.parking_error_session_already_exists_title

        override val descriptionRes = R.string.parking_error_session_already_exists_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.go_to_support

        override val primaryButtonAction = ButtonAction.Open(R.string.parking_faq_link)

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = R.drawable.ic_open_in_new
    }

    /**
     * Reuses the title and description strings of NotAllowedTooCloseSinceLastSession along with
     * its wait icon and single close button, so the user sees the same sheet for both codes.
     */
    data object ZoneBreakTimeViolation : Parking4411Error() {

        override val message = "zone_break_time_violation"

        override val titleRes = R.string.parking_error_not_allowed_too_close_since_last_session_title

        override val descriptionRes = R.string.parking_error_not_allowed_too_close_since_last_session_description

        override val iconRes = R.drawable.ic_container_wait

        override val primaryButtonTextRes = R.string.close

        override val primaryButtonAction = ButtonAction.Dismiss

        override val secondaryButtonTextRes = null

        override val secondaryButtonAction = null

        override val primaryButtonIconRes = null
    }

    /**
     * ic_container_close appears only here and in ParkingSessionException, which also shows this
     * same title and description.
     */
    data object ParkingRightCreationFailed : Parking4411Error() {

        override val message = "parkingright_creation_failed"

        override val titleRes = R.string.parking_error_parkingright_creation_failed_title

        override val descriptionRes = R.string.parking_error_parkingright_creation_failed_description

        override val iconRes = R.drawable.ic_container_close

        override val primaryButtonTextRes = R.string.close

        override val primaryButtonAction = ButtonAction.Dismiss

        override val secondaryButtonTextRes = null

        override val secondaryButtonAction = null

        override val primaryButtonIconRes = null
    }

    /**
     * Mapped by fromMessage, so the code parkingright_session_failed produces the
     * too-close-since-last-session texts and wait icon rather than texts of its own.
     */
    data object ParkingRightSessionFailed : Parking4411Error() {
        override val message = "parkingright_session_failed"

        override val titleRes = R.string.parking_error_not_allowed_too_close_since_last_session_title

        override val descriptionRes = R.string.parking_error_not_allowed_too_close_since_last_session_description

        override val iconRes = R.drawable.ic_container_wait

        override val primaryButtonTextRes = R.string.close

        override val primaryButtonAction = ButtonAction.Dismiss

        override val secondaryButtonTextRes = null

        override val secondaryButtonAction = null

        override val primaryButtonIconRes = null
    }

    /**
     * AddPaymentMethod, labelled common_add, is used only here. fromMessage has no branch for
     * payment_method_required, so that code resolves to UnknownException.
     */
    data object PaymentMethodRequired : Parking4411Error() {
        override val message = "payment_method_required"

        override val titleRes = R.string.parking_error_payment_method_required_title

        override val descriptionRes = R.string.parking_error_payment_method_required_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.common_add

        override val primaryButtonAction = ButtonAction.AddPaymentMethod

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = null
    }

    /**
     * BlacklistedAccount, BlacklistedAccountAdmin and BlacklistedPhone declare identical resources
     * and actions and differ only in message. None of their three codes is matched by fromMessage.
     */
    data object BlacklistedAccount : Parking4411Error() {
        override val message = "blacklisted_account"

        override val titleRes = R.string.parking_error_blacklisted_title

        override val descriptionRes = R.string.parking_error_blacklisted_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.go_to_support

        override val primaryButtonAction = ButtonAction.Open(R.string.parking_faq_link)

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = R.drawable.ic_open_in_new
    }

    data object BlacklistedAccountAdmin : Parking4411Error() {
        override val message = "blacklisted_account_admin"

        override val titleRes = R.string.parking_error_blacklisted_title

        override val descriptionRes = R.string.parking_error_blacklisted_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.go_to_support

        override val primaryButtonAction = ButtonAction.Open(R.string.parking_faq_link)

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = R.drawable.ic_open_in_new
    }

    data object BlacklistedPhone : Parking4411Error() {
        override val message = "blacklisted_phone"

        override val titleRes = R.string.parking_error_blacklisted_title

        override val descriptionRes = R.string.parking_error_blacklisted_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.go_to_support

        override val primaryButtonAction = ButtonAction.Open(R.string.parking_faq_link)

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = R.drawable.ic_open_in_new
    }

    /**
     * Returned by fromMessage's else branch for null or unlisted codes. Its own code,
     * unknown_exception, has no branch either, but still resolves to this object through that
     * fallback.
     */
    data object UnknownException : Parking4411Error() {
        override val message = "unknown_exception"

        override val titleRes = R.string.common_oops

        override val descriptionRes = R.string.parking_error_unknown_exception_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.close

        override val primaryButtonAction = ButtonAction.Dismiss

        override val secondaryButtonTextRes = null

        override val secondaryButtonAction = null

        override val primaryButtonIconRes = null
    }

    /**
     * EditPaymentMethod labelled common_edit is the same pairing PaymentMethodNotEligible uses.
     * ANPRSubscriptionNotAllowedForPaymentMethod also edits the payment method but labels the
     * button change.
     */
    data object TotalCostNotAllowedByTelco : Parking4411Error() {
        override val message = "totalcost_not_allowed_by_telco"

        override val titleRes = R.string.parking_error_totalcost_not_allowed_by_telco_title

        override val descriptionRes = R.string.parking_error_totalcost_not_allowed_by_telco_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.common_edit

        override val primaryButtonAction = ButtonAction.EditPaymentMethod

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = null
    }

    /**
     * CustomerScoreTooLow declares exactly these resources and buttons, so the codes
     * locked_account and customer_score_too_low both show the same locked-account sheet.
     */
    data object LockedAccount : Parking4411Error() {
        override val message = "locked_account"

        override val titleRes = R.string.parking_error_locked_account_title

        override val descriptionRes = R.string.parking_error_locked_account_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.go_to_support

        override val primaryButtonAction = ButtonAction.Open(R.string.parking_faq_link)

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = R.drawable.ic_open_in_new
    }

    /**
     * Shares its title with PaymentMethodNotEligible but takes its description from its own
     * string. fromMessage has no branch for its code.
     */
    data object ANPRSubscriptionNotAllowedForPaymentMethod : Parking4411Error() {
        override val message = "anpr_subscription_not_allowed_because_of_payment_method"

        override val titleRes = R.string.parking_error_payment_method_not_eligible_title

        override val descriptionRes = R.string.anpr_subscription_not_allowed_for_paymentmethod

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.change

        override val primaryButtonAction = ButtonAction.EditPaymentMethod

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = null
    }

    /**
     * The only object whose primary action is AddDifferentCreditCard. Its button label comes from
     * a dedicated string instead of a shared common one.
     */
    data object CreditCardLimitReached : Parking4411Error() {
        override val message = "credit_card_limit_reached"

        override val titleRes = R.string.parking_error_credit_card_limit_reached_title

        override val descriptionRes = R.string.parking_error_credit_card_limit_reached_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.parking_error_credit_card_limit_reached_primary_button

        override val primaryButtonAction = ButtonAction.AddDifferentCreditCard

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = null
    }

    /**
     * Follows the support-link pattern of the account blacklist objects, an FAQ link plus close,
     * but uses its own title and description strings. fromMessage has no branch for it.
     */
    data object LicensePlateIsBlacklisted : Parking4411Error() {
        override val message = "licenseplate_is_blacklisted"

        override val titleRes = R.string.parking_error_licenseplate_is_blacklisted_title

        override val descriptionRes = R.string.parking_error_licenseplate_is_blacklisted_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.go_to_support

        override val primaryButtonAction = ButtonAction.Open(R.string.parking_faq_link)

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = R.drawable.ic_open_in_new
    }

    /**
     * Mapped by fromMessage and dismiss-only, so a plate that is too long can only be acknowledged
     * from this sheet.
     */
    data object LicensePlateNumberTooLong : Parking4411Error() {
        override val message = "licenseplate_number_too_long"

        override val titleRes = R.string.parking_error_licenseplate_number_too_long_title

        override val descriptionRes = R.string.parking_errorlicenseplate_number_too_long_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.close

        override val primaryButtonAction = ButtonAction.Dismiss

        override val secondaryButtonTextRes = null

        override val secondaryButtonAction = null

        override val primaryButtonIconRes = null
    }

    /**
     * Returned by fromMessage for invalid_msisdn and shows a single close button.
     */
    data object InvalidMSISDN : Parking4411Error() {
        override val message = "invalid_msisdn"

        override val titleRes = R.string.parking_error_invalid_msisdn_title

        override val descriptionRes = R.string.parking_error_invalid_msisdn_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.close

        override val primaryButtonAction = ButtonAction.Dismiss

        override val secondaryButtonTextRes = null

        override val secondaryButtonAction = null

        override val primaryButtonIconRes = null
    }

    /**
     * ButtonAction.Retry carries no data, so what gets retried is decided by whoever handles the
     * action. The primary label has its own string instead of a shared one.
     */
    data object ActivationCodeExpired : Parking4411Error() {
        override val message = "activation_code_expired"

        override val titleRes = R.string.parking_error_activation_code_expired_title

        override val descriptionRes = R.string.parking_error_activation_code_expired_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.parking_error_activation_code_expired_primary_button_text

        override val primaryButtonAction = ButtonAction.Retry

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = null
    }

    data object InvalidActivationCode : Parking4411Error() {
        override val message = "invalid_activation_code"

        override val titleRes = R.string.parking_error_invalid_activation_code_title

        override val descriptionRes = R.string.parking_error_invalid_activation_code_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.close

        override val primaryButtonAction = ButtonAction.Dismiss

        override val secondaryButtonTextRes = null

        override val secondaryButtonAction = null

        override val primaryButtonIconRes = null
    }

    /**
     * Like ActivationCodeExpired, this offers Retry plus close and shares that object's title. The
     * retry button uses a label string specific to this error.
     */
    data object SendEmailFailed : Parking4411Error() {
        override val message = "send_email_failed"

        override val titleRes = R.string.parking_error_activation_code_expired_title

        override val descriptionRes = R.string.parking_error_send_email_failed_title

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.parking_error_send_email_failed_primary_button_text

        override val primaryButtonAction = ButtonAction.Retry

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = null
    }

    /**
     * Mapped by fromMessage, but it renders identically to LockedAccount: the same title,
     * description, support link and close button.
     */
    data object CustomerScoreTooLow : Parking4411Error() {
        override val message = "customer_score_too_low"

        override val titleRes = R.string.parking_error_locked_account_title

        override val descriptionRes = R.string.parking_error_locked_account_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.go_to_support

        override val primaryButtonAction = ButtonAction.Open(R.string.parking_faq_link)

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = R.drawable.ic_open_in_new
    }

    /**
     * Primary action EditPaymentMethod, labelled common_edit. fromMessage never returns this
     * object.
     */
    data object PaymentMethodNotEligible : Parking4411Error() {
        override val message = "payment_method_not_eligible"

        override val titleRes = R.string.parking_error_payment_method_not_eligible_title

        override val descriptionRes = R.string.parking_error_payment_method_not_eligible_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.common_edit

        override val primaryButtonAction = ButtonAction.EditPaymentMethod

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = null
    }

    /**
     * Dismiss-only, unlike ActivationCodeExpired in the same activation group, which offers Retry.
     * Once this code is reported, the sheet gives the user no way to request again.
     */
    data object MaxAllowedActivationRequestsReached : Parking4411Error() {
        override val message = "max_allowed_activation_requests_reached"

        override val titleRes = R.string.parking_error_max_activation_requests_title

        override val descriptionRes = R.string.parking_error_max_activation_requests_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.close

        override val primaryButtonAction = ButtonAction.Dismiss

        override val secondaryButtonTextRes = null

        override val secondaryButtonAction = null

        override val primaryButtonIconRes = null
    }

    /**
     * Source of the title and description that ZoneBreakTimeViolation and
     * ParkingRightSessionFailed reuse. It is one of the three objects that use ic_container_wait.
     */
    data object NotAllowedTooCloseSinceLastSession : Parking4411Error() {
        override val message = "not_allowed_too_close_since_last_session"

        override val titleRes = R.string.parking_error_not_allowed_too_close_since_last_session_title

        override val descriptionRes = R.string.parking_error_not_allowed_too_close_since_last_session_description

        override val iconRes = R.drawable.ic_container_wait

        override val primaryButtonTextRes = R.string.close

        override val primaryButtonAction = ButtonAction.Dismiss

        override val secondaryButtonTextRes = null

        override val secondaryButtonAction = null

        override val primaryButtonIconRes = null
    }

    /**
     * ParkingSessionNotAllowedNoRemainingCredits shares this title but pairs it with a different
     * description. Both send the user to the FAQ link, and neither is returned by fromMessage.
     */
    data object ErrorNoMoneyAvailable : Parking4411Error() {
        override val message = "no_money_available"

        override val titleRes = R.string.parking_error_no_money_available_title

        override val descriptionRes = R.string.parking_error_no_money_available_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.go_to_support

        override val primaryButtonAction = ButtonAction.Open(R.string.parking_faq_link)

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = R.drawable.ic_open_in_new
    }

    /**
     * Renders the same sheet as ParkingRightCreationFailed: the same title, description, close
     * icon and single close button. Unlike that object, it has no fromMessage branch, so its code
     * resolves to UnknownException.
     */
    data object ParkingSessionException : Parking4411Error() {
        override val message = "parking_session_exception"

        override val titleRes = R.string.parking_error_parkingright_creation_failed_title

        override val descriptionRes = R.string.parking_error_parkingright_creation_failed_description

        override val iconRes = R.drawable.ic_container_close

        override val primaryButtonTextRes = R.string.close

        override val primaryButtonAction = ButtonAction.Dismiss

        override val secondaryButtonTextRes = null

        override val secondaryButtonAction = null

        override val primaryButtonIconRes = null
    }

    /**
     * Last object of the sealed set. It is a support-link error with two buttons, and its code
     * also falls to UnknownException in fromMessage.
     */
    data object ParkingSessionNotAllowedNoRemainingCredits : Parking4411Error() {
        override val message = "parking_session_not_allowed_no_remaining_credits"

        override val titleRes = R.string.parking_error_no_money_available_title

        override val descriptionRes = R.string.parking_error_not_allowed_no_remaining_credits_description

        override val iconRes = R.drawable.ic_container_warning

        override val primaryButtonTextRes = R.string.go_to_support

        override val primaryButtonAction = ButtonAction.Open(R.string.parking_faq_link)

        override val secondaryButtonTextRes = R.string.close

        override val secondaryButtonAction = ButtonAction.Dismiss

        override val primaryButtonIconRes = R.drawable.ic_open_in_new
    }
}
