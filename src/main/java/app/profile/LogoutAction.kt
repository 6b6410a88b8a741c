/*
 * Clears stored destinations through the view model's repository, if one was injected.
 */
package app.profile

internal class LogoutAction  (private val viewModel: ProfileViewModel) {
    suspend fun logout() {
        viewModel.database?.clearDestinations()
    }
}
