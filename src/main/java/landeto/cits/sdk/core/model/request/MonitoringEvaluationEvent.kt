/*
 * Builds one "TT_ME" JSON message that pairs a monitoring event with the alert raised for it, as
 * nested "TT_ME_Event" and "TT_ME_Alert" objects. Both parts carry the same event id so they can
 * be matched. Locations pass through toGeoJson, and millisecond times are formatted with a UTC
 * pattern that includes milliseconds and a literal Z.
 */
package landeto.cits.sdk.core.model.request

import landeto.cits.sdk.core.extensions.toGeoJson
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import landeto.cits.sdk.core.utils.DateHelper
import org.json.JSONObject

class MonitoringEvaluationEvent {
    companion object {

        fun generateMonitoringAndEvaluationMessage(
            useCase: UseCase,
            event: MonitoringEvent,
            alert: MonitoringAlert,
            vehicleType: String,
            userId: String = ""
        ) = JSONObject().apply {
            put("type", "TT_ME")

            put("TT_ME_Event", JSONObject().apply {
                put("type", "TT_ME_Event")
                put("Event_instantie_id", event.id ?: "")
                put("Usecase_id", useCase.usecaseId)
                // A missing subcategory or heading is sent as an empty string rather than being
                // left out.
                put("Subcategorie_usecase_id", useCase.subcategory?.toString() ?: "")
                put("Locatie", event.location.toGeoJson())
                put(
                    "Tijd",
                    DateHelper.getTimeFromMillisUTC(
                        event.startTime,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                )
                put("Heading", event.heading?.toString() ?: "")
            })

            put("TT_ME_Alert", JSONObject().apply {
                put("type", "TT_ME_Alert")
                put("Event_instantie_id", event.id ?: "")
                // userId defaults to an empty string, so the key is always present.
                put("User_id", userId)
                put("Voertuigtype", vehicleType)
                put("Alert_id", alert.id)
                put("Alert_locatie", alert.userLocation.toGeoJson())
                put(
                    "Alert_time",
                    DateHelper.getTimeFromMillisUTC(
                        alert.timestamp,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                )
                // A missing description is sent as an empty string.
                put("Alert_content", alert.description ?: "")
            })
        }

    }
}
