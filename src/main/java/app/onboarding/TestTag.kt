package app.onboarding

/** Test tags of the log-in screen's controls (semantics testTag), for UI tests to find them by. */
object TestTag {
    const val LOGIN_BUTTON = "login_button"
    const val CREATE_ACCOUNT = "create_account"
}
