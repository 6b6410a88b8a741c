package app.core.controllers.parking.onboarding.logic.register

/**
 * The enable step's command, dispatched to the parking component (CommandDispatcher): its outcome
 * goes to the step's view model.
 */
class EnableParkingRequest(private val viewModel: EnableParkingViewModel) {
    /** Called on the main thread with whether parking was enabled. */
    fun onResult(enabled: Boolean) {
        viewModel.status.value = enabled
    }
}
