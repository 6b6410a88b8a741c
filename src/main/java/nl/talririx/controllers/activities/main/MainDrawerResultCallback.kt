package nl.talririx.controllers.activities.main

/**
 * Runs when the main screen's Google sign-in (request code 19943) succeeded: the main screen
 * takes it as a successful login, which dismisses a logged-out popup that is still shown.
 */
class MainDrawerResultCallback(private val activity: MainDrawerActivity) : () -> Unit {
    override fun invoke() {
        activity.onLoginResult(true, 0)
    }
}
