package app.main.ui

import app.data.source.DataSourceProvider
import app.ui.components.Banner
import app.navigation5.RouteRequestManager
import nl.talririx.fmx.activities.main.MainActivity
import app.notification.InternalUserChecker as UserChecks

/**
 * A provider that runs an action based on the provided ID and the MainActivity instance.
 * ID 0 returns the data source of the application; any other ID toggles the demo route for internal users.
 */
class MainActivityActionProvider(
    val id: Int,
    val activity: MainActivity,
) : () -> Any {
    override fun invoke(): Any {
        return when (this.id) {
            // Id 0 returns this value. Every other id returns Unit, so callers cast the result by
            // id.
            0 -> dagger.hilt.android.EntryPointAccessors.fromApplication(this.activity.application, DataSourceProvider::class.java).getDataSource()
            else -> {
                val viewModel = this.activity.mainViewModel
                val app = viewModel.app
                // For users who are not internal, nothing happens and no message is posted.
                if (UserChecks.isInternalUser(app)) {
                    val manager = RouteRequestManager.getInstance(app)
                    // Toggle: an existing route is cleared, otherwise the reroute limit is set to
                    // 45.
                    if (manager.hasRoute()) {
                        manager.clearRoutes()
                        viewModel.banner.show(Banner.Message("Demo route stopped", Banner.Duration.LONG))
                    } else {
                        manager.setRerouteLimit(45)
                        viewModel.banner.show(Banner.Message("Demo route started", Banner.Duration.LONG))
                    }
                }
                Unit
            }
        }
    }
}
