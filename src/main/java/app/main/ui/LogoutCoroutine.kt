package app.main.ui

import nl.talririx.fmx.activities.main.MainViewModel

/**
 * Coroutine class that handles the logout operation.
 * It clears the destinations in the view model's database.
 */
class LogoutCoroutine(
    private val viewModel: MainViewModel,
) {
    suspend operator fun invoke() {
        // Logout here only calls clearDestinations; nothing else is reset.
        this.viewModel.database.clearDestinations()
    }
}
