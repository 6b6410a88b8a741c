/*
 * Shows an in-car alert naming the destination for each non-null event from the data source's
 * destination flow, but only if automatic navigation is enabled and no route is active when
 * observe() runs. observe() checks these two conditions once, asks the data source to start
 * navigation, then hands the flow to a collector tied to the lifecycle's start and stop events.
 * Each event builds a fresh alert from the destination group and name.
 */
package app.car.alert

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.Alert
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.Lifecycle
import app.datasource.SourceProvider
import app.services.ServiceLocator
import app.navigation5.RouteRequestManager
import app.providers.DataProvider
import lifecycleflow.LifecycleFlowCollector
import java.util.Locale
import nl.talririx.R
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.services.car.util.showAlert

class RouteAutomaticallyStartedObserver(
    private val carContext: CarContext,
    private val lifecycle: Lifecycle,
) {

    // Shows an alert while started whenever a route to home or work was started automatically.
    suspend fun observe() {
        val sourceProvider = ServiceLocator.getEntryPoint(carContext, SourceProvider::class.java)
        val source = sourceProvider.getSource()
        val navigateAutomatically: Boolean = source.navigateAutomaticallyEnabled.read()
        // Both conditions are read once, here. If either fails, nothing is started or collected,
        // and a later change to the setting or the route does not affect this call.
        if (!navigateAutomatically || RouteRequestManager.getInstance(carContext).currentRoute != null) return
        val dataProvider = ServiceLocator.getEntryPoint(carContext, DataProvider::class.java)
        val dataSource = dataProvider.getDataSource()
        // Navigation start is requested before the flow is handed to the collector, so the two
        // happen in this order on every call that passes the check.
        dataSource.checkAndStartNavigation()
        val flow = dataSource.destinationEvents
        LifecycleFlowCollector(
            lifecycle,
            flow,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { result ->
            if (result != null) {
                val (destinationGroup, destinationName) = result
                // The default locale is used, so a name such as "Home" becomes "home" before it is
                // put into the route_started_to_x text.
                val lowwerDestName: String = destinationName.lowercase(Locale.getDefault())

                // Only HOME gets the home icon. WORK and any other group share the work icon.
                val iconResource = when (destinationGroup) {
                    DestinationGroup.HOME -> R.drawable.ic_routes_home_aa
                    DestinationGroup.WORK -> R.drawable.ic_routes_work_aa
                    else -> R.drawable.ic_routes_work_aa
                }

                // The timeout is 15 * 1_000L = 15000 milliseconds. The single close action is
                // given a title only, with no click listener of its own.
                val alert = Alert.Builder(
                    5471,
                    CarText.create(
                        carContext.getString(
                            R.string.route_started_to_x,
                            lowwerDestName,
                        )
                    ),
                    15 * 1_000L,
                )
                    .setIcon(
                        CarIcon.Builder(
                            IconCompat.createWithResource(
                                carContext,
                                iconResource,
                            )
                        ).build()
                    )
                    .addAction(
                        Action.Builder()
                            .setTitle(CarText.create(carContext.getString(R.string.action_close)))
                            .build(),
                    )
                    .build()

                showAlert(carContext, alert)
            }
        }
    }
}
