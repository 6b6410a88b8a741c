package shared.app.ui.fragments.signal

/** What the user did with an alert card (SignalBaseComponentFragment hands it to the card's listener). */
enum class SignalUserAction {
    /** The user rated the report on the card. */
    USER_RATED_REPORT,

    /** The user drove past the report. */
    USER_PASSED_REPORT,
}
