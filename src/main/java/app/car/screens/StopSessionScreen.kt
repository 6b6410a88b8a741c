/*
 * Confirmation screen for stopping a parking session. Its yes action calls stopSession, which
 * either closes straight away when no session is active or asks Parking4411Service to stop it and
 * passes the result to StopSessionResultHandler. That handler may call stopSession again with
 * userInteract false to retry, and the no action hands the screen to PopToRootClick.
 */
package app.car.screens

import androidx.annotation.DrawableRes
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.IconCompat
import nl.talririx.R
import nl.talririx.services.parking.Parking4411Service

@StabilityInferred(parameters = 1)
class StopSessionScreen(carContext: CarContext) : Screen(carContext) {

    /**
     * With no active session there is nothing to stop, so it returns to the root and finishes this
     * screen without calling the service.
     */
    fun stopSession(context: CarContext, userInteract: Boolean) {
        val parkingService = Parking4411Service.getInstance(context)

        if (parkingService.getActiveParkingSession() == null) {
            context.getCarService(ScreenManager::class.java).popToRoot()
            finish()
        } else {
            // A new handler is made for each result, bound to this screen so that it can finish it
            // or retry.
            parkingService.stopCurrentParkingSessionFM(context, userInteract) { status, session ->
                StopSessionResultHandler(context, this).invoke(status, session)
            }
        }
    }

    override fun onGetTemplate(): Template {

        val builder = MessageTemplate.Builder(carContext.getString(R.string.parking_stop_session_aa))
                .setIcon(buildIcon(carContext, R.drawable.ic_parking_android_auto))
                .addAction(
                    Action.Builder()
                        .setBackgroundColor(CarColor.PRIMARY)
                        .setIcon(buildIcon(carContext, R.drawable.ic_car_action_yes))
                        .setTitle(carContext.getString(R.string.parking_stop_session_yes_aa))
                        .setOnClickListener(StopSessionConfirmListener(this))
                        .build()
                )
                .addAction(
                    Action.Builder()
                        .setIcon(buildIcon(carContext, R.drawable.ic_car_action_close))
                        .setTitle(carContext.getString(R.string.action_no))
                        .setOnClickListener(PopToRootClick(this))
                        .build()
                )
                .setHeaderAction(Action.BACK)

        return builder.build()    }

    companion object {
        /**
         * Shared helper that wraps a drawable resource in a CarIcon; it is used for the message
         * icon and both action icons.
         */
        fun buildIcon(context: CarContext, @DrawableRes drawable: Int): CarIcon {
            return CarIcon.Builder(IconCompat.createWithResource(context, drawable)).build()
        }
    }
}
