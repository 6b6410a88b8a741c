package nl.talririx.models.enums

/** How far the account's e-mail is for parking; the activation flow branches on the ordinal. */
enum class EmailState {
    NO_ACCOUNT,
    NO_EMAIL,
    NOT_VALIDATED,
    HAS_4411_ACCOUNT,
    VALIDATED,
}
