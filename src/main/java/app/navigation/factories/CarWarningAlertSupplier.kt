/*
 * Lazily supplies one of several unrelated objects, chosen by the integer id fixed at
 * construction. The objects are navigation serializers, a Compose state starting at false, or
 * event buses. For id 5 it instead has the side effect of showing a data-warning alert on the car
 * screen. Ids 7 and 8 yield Unit. Id 4 and every other unlisted id yield a new EventBus named
 * LocationRealTime.
 */
package app.navigation.factories

import androidx.car.app.model.Action
import androidx.car.app.model.Alert
import androidx.car.app.model.CarText
import androidx.compose.runtime.mutableStateOf
import alertactions.DismissAlertClickListener as AlertCloseListener
import app.car.alert.AlertType
import app.eventbus.EventBus
import app.navigation3.OnboardingDestination
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import nl.talririx.models.eventbuses.createDeviceInformationUpdatedBus
import nl.talririx.parking.domain.navigation.ParkingHistoryDestinations
import nl.talririx.services.car.BaseCarAppService
import nl.talririx.services.car.util.showAlert

class CarWarningAlertSupplier(private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Each call builds a new object, so callers holding the result do not share it with later
        // calls.
        return when (id) {
            0 -> ParkingHistoryDestinations.List.serializer()
            1 -> OnboardingDestination.Landing.serializer()
            2 -> mutableStateOf(false)
            3 -> DriveStateBus.create()
            5 -> {
                val carContext = BaseCarAppService.sharedCarContext
                // Without a shared car context nothing is shown, but the branch still returns
                // Unit.
                if (carContext != null) {
                    // Shows a sample data warning alert on the car screen
                    val type = AlertType.WARNING_WITH_SUBTITLE
                    // The type is fixed to WARNING_WITH_SUBTITLE, so this always picks the title
                    // string. The when must stay exhaustive because it is used as a value.
                    val text = when (type) {
                        AlertType.WARNING, AlertType.WARNING_WITH_SUBTITLE ->
                            CarText.create(carContext.getString(R.string.aa_datawarning_title))
                        AlertType.RESOLVED ->
                            CarText.create(carContext.getString(R.string.aa_datawarning_resolved))
                    }
                    // The alert id is 1234 and the duration is 15000 ms, which is 15 seconds.
                    val builder = Alert.Builder(1234, text, 15000L)
                    // The subtitle string is formatted with the fixed argument "10:00".
                    builder.setSubtitle(CarText.create(carContext.getString(R.string.aa_datawarning_subtitle, "10:00")))
                    val actionBuilder = Action.Builder()
                    actionBuilder.setTitle(CarText.create(carContext.getString(R.string.action_close)))
                    actionBuilder.setEnabled(true)
                    // The single close action is enabled, and its click handling is left to
                    // AlertCloseListener.
                    actionBuilder.setOnClickListener(AlertCloseListener())
                    val action = actionBuilder.build()
                    builder.addAction(action)
                    // Displaying is delegated to showAlert with the built but not yet finished
                    // Alert.Builder.
                    showAlert(carContext, builder)
                }
                Unit
            }
            6 -> createDeviceInformationUpdatedBus()
            7, 8 -> Unit
            else -> EventBus<Any>("LocationRealTime", 0)
        }
    }
}
