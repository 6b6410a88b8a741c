package landeto.cits.sdk.core.model.request

import org.json.JSONArray
import org.json.JSONObject

/**
 * One motion sample; timestamp is in the same milliseconds as initialDateTime, since entries store
 * only their offset from it.
 */
internal data class SensorData(
    var accelerometerData: FloatArray = floatArrayOf(),
    var gyroscopeData: FloatArray = floatArrayOf(),
    val timestamp: Long
) {
    companion object {
        private val TAG = "SensorData"
        private val COORDINATES = arrayOf("X", "Y", "Z")

        /**
         * Generates a returnable sensor string in JSONObject format.
         *
         * @param [data] - Sensor Data to transform in JSON
         * @param [sessionId] - Session ID related to Sensor data
         * @param [initialDateTime] - Reference datetime used to compute the offset of each sensor data timestamp.
         */
        private fun generateSensorJson(
            data: List<SensorData>,
            sessionId: String,
            initialDateTime: Long
        ): JSONObject {
            val sensorJson = JSONObject()
                .apply {
                    put("type", "motionSensorData")
                    put("sessionID", sessionId)
                    put("initialDateTimeUnixMS", initialDateTime)
                    put(
                        "data",
                        JSONArray().apply {
                            // Entries keep the list order; an empty list still yields an empty
                            // "data" array.
                            data.forEach {
                                put(generateSingleSensorEntry(it, initialDateTime))
                            }
                        }
                    )
                }

            return sensorJson
        }

        /**
         * Generates a String of one Sensor Data object.
         *
         * @param [data] - Sensor Data to transform in JSON element
         * @param [initialDateTime] - Reference datetime used to compute the offset of each sensor data timestamp.
         */
        private fun generateSingleSensorEntry(data: SensorData, initialDateTime: Long) =
            JSONObject().apply {
                // Offset example: timestamp 1500 with initialDateTime 1000 gives 500; samples
                // before the reference give negative offsets.
                put("timeOffsetMs", data.timestamp - initialDateTime)

                // An empty array leaves the "accelerometer" key out entirely rather than sending
                // an empty object.
                if (data.accelerometerData.isNotEmpty()) {
                    val accJson = JSONObject().apply {
                        // Arrays must hold at most three values, mapped to X, Y, Z by index; a
                        // fourth value overruns COORDINATES and throws.
                        data.accelerometerData.forEachIndexed { index, fl ->
                            put(COORDINATES[index], fl)
                        }
                    }
                    put("accelerometer", accJson)
                }

                if (data.gyroscopeData.isNotEmpty()) {
                    val gyroJson = JSONObject().apply {
                        data.gyroscopeData.forEachIndexed { index, fl ->
                            put(COORDINATES[index], fl)
                        }
                    }
                    put("gyroscope", gyroJson)
                }
            }

        /**
         * Generates a returnable sensor string in JSONObject format.
         *
         * @param [data] - Sensor Data to transform in JSON
         * @param [sessionId] - Session ID related to Sensor data
         * @param [initialDateTime] - Reference datetime used to compute the offset of each sensor data timestamp.
         */
        fun generateSensorString(
            data: List<SensorData>,
            sessionId: String,
            initialDateTime: Long
        ): String = generateSensorJson(data, sessionId, initialDateTime).toString()
    }

    override fun equals(other: Any?): Boolean = if (other is SensorData) timestamp == other.timestamp && accelerometerData.contentEquals(other.accelerometerData) && gyroscopeData.contentEquals(other.gyroscopeData) else false

    override fun hashCode(): Int = timestamp.toInt() xor accelerometerData.contentHashCode() xor gyroscopeData.contentHashCode()

}
