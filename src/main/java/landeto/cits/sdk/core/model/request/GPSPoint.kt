/*
 * Builds JSON payloads for a device location taken from an Android Location.
 * generateCitsGPSPosition nests a point object under a "VehiclePosition" envelope and fills
 * several fields with fixed values. getGPSPositionString builds a compact short-keyed object
 * through getGPSPosition, getSpeed and getHDOP, then serializes it. Both paths convert speed from
 * m/s to km/h, but only the compact form caps it at 255.
 */
package landeto.cits.sdk.core.model.request

import android.location.Location
import android.os.Build
import formatting.formatBearing
import landeto.cits.sdk.core.utils.DateHelper
import org.json.JSONObject

class GPSPoint {
    var type: String? = null
    var latitude: Float = 0f
    var longitude: Float = 0f
    var heading: Float = 0f
    var hdop: Int = 0
    var speed: Int = 0
    var dateTimeUnixMS: Long = 0
    var receivedDateTimeUnixMS: Long = 0
    var providerID: Float = 0f
    var vehicleID: String? = null

    var version: Float = 0f

    var vehicleType: Int = 0

    var qbenchEnabled: Boolean = false

    var engineState: Int = 0

    companion object {
        private const val REPLAY_ROUTE_PROVIDER = "ReplayRouteLocation"
        const val TYPE = "GPSPoint"

        /**
         * Java callers also get overloads without deltaDate and deltaReceivedData. Both values
         * shift a timestamp in milliseconds, so a deltaDate of 2000 puts dateTimeUnixMs two
         * seconds after the current clock.
         */
        @JvmOverloads
        fun generateCitsGPSPosition(
            location: Location,
            uuid: String,
            providerId: Long,
            deltaDate: Long = 0,
            deltaReceivedData: Long = 0,
            isHistorical: Boolean
        ): JSONObject {
            val gpsPoint = JSONObject()
            val citsObj = JSONObject()
            citsObj.put("type", "VehiclePosition")
            citsObj.put("isHistorical", isHistorical)
            gpsPoint.put("latitude", location.latitude)
            gpsPoint.put("longitude", location.longitude)
            // The result is truncated, not rounded: 13.9 m/s gives 50.04, which is sent as 50.
            // Unlike getSpeed, there is no cap here.
            gpsPoint.put("speed", (location.speed * 3.6).toInt()) // to kph
            // dateTimeUnixMs is the build time from the wall clock, while receivedDateTimeUnixMs
            // below comes from the fix's own time.
            gpsPoint.put("dateTimeUnixMs", System.currentTimeMillis() + deltaDate)
            gpsPoint.put("vehicleId", uuid)
            gpsPoint.put("receivedDateTimeUnixMs", location.time + deltaReceivedData)
            gpsPoint.put("providerId", providerId)

            // Always 1.
            gpsPoint.put("version", 1)

            // Always 0.
            gpsPoint.put("vehicleType", 0)

            // Always 0.
            gpsPoint.put("gbenchEnabled", 0)

            // Always 0.
            gpsPoint.put("engineState", 0)

            // Calculate HDOP.
            if (location.hasAccuracy()) {
                // Accuracy in metres is divided by 5 and truncated, so 12.5 m gives 2, and
                // anything under 5 m gives 0.
                gpsPoint.put("hdop", (location.accuracy / 5).toInt())
            } else {
                // Without an accuracy value, 1 is sent.
                gpsPoint.put("hdop", 1)
            }
            gpsPoint.put("heading", location.bearing.formatBearing())
            // The point is nested under "gpsPoint", and the envelope id repeats the uuid already
            // sent as vehicleId.
            citsObj.put("gpsPoint", gpsPoint)
            citsObj.put("id", uuid)
            return citsObj
        }

        private fun getGPSPosition(
            location: Location,
            timeStamp: String? = null,
            meta: JSONObject? = null
        ) = JSONObject().apply {
            // When no timestamp is given, the current UTC timestamp from DateHelper is used.
            put("ts", timeStamp ?: DateHelper.getTimestampUTC())
            put("lat", location.latitude)
            put("lon", location.longitude)
            put("spd", getSpeed(location))
            put("b", location.bearing.formatBearing())
            put("hdop", getHDOP(location))
        }

        /**
         * Unlike the CITS path, accuracy is not scaled here, so 12.5 m gives 12.
         */
        private fun getHDOP(location: Location): Int =
            if (location.hasAccuracy()) location.accuracy.toInt() else 1


        /**
         * "emulated" is true when the provider is the replay route provider or Android flags the
         * fix as mock. isMock is used from API 31 (S), and isFromMockProvider before that. Both
         * values are stored as the strings "true" or "false".
         */
        private fun getMetadata(location: Location, isInForeground: Boolean): JSONObject =
            JSONObject().apply {
                put(
                    "emulated",
                    (location.provider == REPLAY_ROUTE_PROVIDER ||
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock else location.isFromMockProvider)
                        .toString()
                )
                put("appInForeground", isInForeground.toString())
            }

        /**
         * Speeds of 255 km/h or more become 255. 80 m/s gives 288, which is sent as 255, while 70
         * m/s gives 252, which is kept.
         */
        private fun getSpeed(location: Location): Int {
            return (location.speed * 3.6)
                .toInt() // to kph
                .takeIf { it < 255 }
                ?: 255
        }

        fun getGPSPositionString(
            location: Location,
            timeStamp: String? = null,
            meta: JSONObject? = null
        ) = getGPSPosition(location, timeStamp, meta).toString()

    }
}
