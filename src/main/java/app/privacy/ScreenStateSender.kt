/*
 * Sends viewModel's current screenState into its screenChannel when the object is called,
 * suspending the caller until send returns.
 */
package app.privacy

class ScreenStateSender(val viewModel: ModelFactory) {
    suspend operator fun invoke() {
        viewModel.screenChannel.send(viewModel.screenState)
    }
}
