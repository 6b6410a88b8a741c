/*
 * Stores the constructor's enabled flag as the navigation notification setting; the save suspends.
 */
package settings.alerts

class NavigationNotificationUpdater(
    private val viewModel: FlagViewModel,
    private val enabled: Boolean
) {

    suspend fun update() {
        viewModel.source.navigationNotificationEnabled.save(enabled)
    }

}
