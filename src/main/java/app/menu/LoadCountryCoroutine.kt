package app.menu

/**
 * Loads the country picked in the menu (ActionObserver kind 7): the menu's country icon follows
 * [position]; [countryCode] is the same country as UserCountries names it.
 */
class LoadCountryCoroutine(
    private val viewModel: MenuViewModel,
    private val countryCode: String,
    private val position: Int,
) {
    suspend fun run() {
        viewModel.iconState.postValue(position)
    }
}
