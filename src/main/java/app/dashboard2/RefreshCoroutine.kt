/*
 * Suspends until refreshChannel accepts one Unit refresh signal.
 */
package app.dashboard2

class RefreshCoroutine(val viewModel: DashboardViewModel) {
    suspend operator fun invoke() {
        viewModel.refreshChannel.send(Unit)
    }
}
