package monitoring

import android.content.Context
import android.location.Location
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import logging.FileLogger

/** Records that a monitored use case was shown to the user, with where it applies (unless privacy logging hides it), in the file log. */
object Monitoring {
    @JvmStatic
    fun report(context: Context, useCase: UseCase, eventId: String?, location: Location?) {
        FileLogger.log(context, "[Monitoring] $useCase ${eventId ?: ""} at ${app.parking3.ParkingLogUtils.locationToLogString(context, location)}")
    }
}
