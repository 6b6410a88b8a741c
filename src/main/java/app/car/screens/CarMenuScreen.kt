/*
 * Builds the car menu as a list template. A settings section holds a single row that shows the
 * night-mode state and opens settings. Whenever the route service reports a current route, a route
 * section with a stop-route row comes before it. Preferences and route state are read each time
 * the host asks for a template, so the rows show the values at that moment.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import app.core.AppPrefs
import nl.talririx.R
import routeservice.RouteServiceImpl

class CarMenuScreen(context: CarContext): Screen(context) {
    override fun onGetTemplate(): Template {
        val wrapper = this.carContext
        val myStorage = AppPrefs.automaticNightmode

        val myRow = Row.Builder()
            .setTitle(carContext.getString(R.string.action_enable_nightmode))
            .addText(when {
                // Automatic night mode is checked first, so it wins over the forced flag. With
                // both enabled the row shows the automatic label. Only with automatic off does the
                // forced flag choose between the on and off labels.
                myStorage.isEnabled(wrapper) -> wrapper.getString(R.string.screen_settings_volume_automatic)
                AppPrefs.nightmodeForceActive.isEnabled(wrapper) -> wrapper.getString(R.string.common_on)
                else -> wrapper.getString(R.string.common_off)
            })
            .setOnClickListener(OpenSettingsClickListener(this))
            .setBrowsable(true)
            .build()

        val parkingNotificationRow =
            Row.Builder()
                .setTitle("Test HUN")
                .setOnClickListener(ParkingNotificationClickListener(this))
                .build()

        val testAlertRow =
            Row.Builder()
                .setTitle("Test Alert")
                .setOnClickListener(TestAlertClickListener(this))
                .build()

        var testTravelEstimateRow =
            Row.Builder()
                .setTitle("Test Custom travel estimate")
                .setOnClickListener(ToggleTestTravelClick(this))
                .build()

        val exitRow =
            Row.Builder()
                .setTitle("Demo route")
                .setOnClickListener(ExitClickListener(this))
                .build()

        val disableAlternateRouteRow =
                Row.Builder()
                        .setTitle(carContext.getString(R.string.stop_route_action))
                        .setImage(
                                CarIcon.Builder(
                                        IconCompat.createWithResource(
                                                carContext,
                                                R.drawable.ic_alternative_route_close
                                        )
                                ).build()
                        )
                        .setOnClickListener(
                                DisableAlertsClickListener(
                                        this
                                )
                        )
                        .build()

        val routeService = RouteServiceImpl.getInstance(carContext)

        val builder = ListTemplate.Builder()

        // The route section is added to the builder before the settings section, so when a route
        // exists it appears at the top of the list. With no current route the menu holds only the
        // settings section.
        if (routeService.getCurrentRoute() != null) {

            val listBuilder = ItemList.Builder()
            listBuilder.addItem(disableAlternateRouteRow)

            builder.addSectionedList(
                    SectionedItemList.create(
                            listBuilder.build(),
                            carContext.getString(R.string.route_current)
                    )
            )
        }

        val items = ItemList.Builder()
        items.addItem(myRow)

        val sectionedList = SectionedItemList.create(items.build(), carContext.getString(R.string.screen_settings_title))

        // setTitle and setHeaderAction change this same builder, so the title and back action are
        // carried into the template built on the return line.
        builder.addSectionedList(sectionedList)
                .setTitle(carContext.getString(R.string.common_menu))
                .setHeaderAction(Action.BACK)
                .build()

        return builder.build()
    }
}
