package nl.talririx.earlywarning.util

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log

import nl.talririx.earlywarning.R
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum

import org.json.JSONException
import org.json.JSONObject

object EarlyWarningNotificationUtils {

    /**
     * Get the background Drawable for the given [EarlyWarningNotification]
     *
     * @param earlyWarningNotification EarlyWarningNotification
     * @return Drawable used as background for Early Warning Alert
     */
    fun getBackgroundDrawableForEarlyWarningNotification(earlyWarningNotification: EarlyWarningNotification): Drawable {
        // Three stops are spread evenly from bottom to top. Repeating endColor fades start to end
        // over the bottom half and keeps the top half solid endColor.
        return GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                earlyWarningNotification.startColor,
                earlyWarningNotification.endColor,
                earlyWarningNotification.endColor
            )
        )
    }

    /**
     * Get the icon of a [EarlyWarningNotification]
     *
     * @param type [EarlyWarningNotification.type]
     * @return Drawable id of the icon for given [EarlyWarningTypeEnum]
     */
    fun getEarlyWarningNotificationTypeIcon(type: EarlyWarningTypeEnum): Int {

        // This mapping is repeated in EarlyWarningAlertActivity, so both must change together.
        return when (type) {
            EarlyWarningTypeEnum.FIRE_DEPARTMENT -> R.drawable.firedepartment
            EarlyWarningTypeEnum.AMBULANCE -> R.drawable.ambulance
            EarlyWarningTypeEnum.POLICE -> R.drawable.police
            else -> R.drawable.emergency_service
        }
    }

    /**
     * Parse JSONObject into an [EarlyWarningNotification] object that has all the needed data to draw itself nicely.
     *
     * @param _jsonObject JSONObject
     * @return [EarlyWarningNotification] object, or null when required fields are missing
     */
    fun parseJSONObject(_jsonObject: JSONObject?): EarlyWarningNotification? {
        if (_jsonObject == null) return null

        val earlyWarningNotification: EarlyWarningNotification = EarlyWarningNotification()

        // distance, heading, type and max_distance are required, and missing any of them returns
        // null. Other fields keep their defaults when absent.
        try {
            if (_jsonObject.has("code")) {
                earlyWarningNotification.code =  _jsonObject.getString("code")
            }
            if (_jsonObject.has("distance")) {
                earlyWarningNotification.distance = _jsonObject.getDouble("distance")
            } else {
                return null
            }
            if (_jsonObject.has("heading")) {
                earlyWarningNotification.heading = _jsonObject.getDouble("heading").toFloat()
            } else {
                return null
            }
            if (_jsonObject.has("type")) {
                earlyWarningNotification.type = EarlyWarningTypeEnum.fromTypeString(_jsonObject.getString("type"))
            } else {
                return null
            }
            if (_jsonObject.has("latitude")) {
                earlyWarningNotification.latitude = _jsonObject.getDouble("latitude")
            }
            if (_jsonObject.has("longitude")) {
                earlyWarningNotification.longitude = _jsonObject.getDouble("longitude")
            }
            if (_jsonObject.has("speed")) {
                earlyWarningNotification.speed = _jsonObject.getDouble("speed")
            }
            if (_jsonObject.has("timestamp")) {
                // getInt throws a JSONException if the value does not fit an int.
                earlyWarningNotification.timestamp = _jsonObject.getInt("timestamp")
            }
            if (_jsonObject.has("max_distance")) {
                earlyWarningNotification.maxDistance = _jsonObject.getDouble("max_distance")
            } else {
                return null
            }
            if (_jsonObject.has("colors")) {
                val jsonArray = _jsonObject.getJSONArray("colors")
                // At least two entries are needed, and extra entries are ignored. Color.parseColor
                // throws IllegalArgumentException on an unknown colour string, in which case the
                // default colours are kept.
                if (jsonArray.length() > 1) {
                    try {
                        val startColor = Color.parseColor(jsonArray.getString(0))
                        val endColor = Color.parseColor(jsonArray.getString(1))
                        earlyWarningNotification.startColor = startColor
                        earlyWarningNotification.endColor = endColor
                    } catch (e: IllegalArgumentException) {
                        Log.e("EarlyWarningNotificationUtil", "Unknown colour: " + e)
                    }
                }
            }
            if (_jsonObject.has("description")) {
                val jsonArray = _jsonObject.getJSONArray("description")
                // Index 0 is the name shown as the alert title, and index 1 is the description.
                // Fewer than two entries leaves both unset.
                if (jsonArray.length() > 1) {
                    earlyWarningNotification.name = jsonArray.getString(0)
                    earlyWarningNotification.description = jsonArray.getString(1)
                }
            }

            if (_jsonObject.has("freetext")) {
                earlyWarningNotification.freetext = _jsonObject.getString("freetext")
            }
            if (_jsonObject.has("title")) {
                earlyWarningNotification.title = _jsonObject.getString("title")
            }
        } catch (e: JSONException) {
            // A JSONException, such as a value of the wrong type, is logged and null is returned.
            Log.e("EarlyWarningNotificationUtil", "JSONException VehicleLocation: " + e)
            return null
        }
        return earlyWarningNotification
    }

}
