/*
 * Routes one of two jobs by the value of kind, and a caller has to pick the member that matches
 * what it passed as target. A meta-data Bundle built by the Context constructor (kind 2) answers
 * sessionsEnabled. As a location success listener, target must be a j: a non-null Location is
 * passed to l.b together with j's context, and the JSONObject it returns is handed to a new k's
 * execute.
 */
package app.insider.location

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.BaseBundle
import android.os.Bundle
import com.google.android.gms.tasks.OnSuccessListener
import com.useinsider.insider.Insider
import com.useinsider.insider.j
import com.useinsider.insider.k
import com.useinsider.insider.l
import com.useinsider.insider.y0_2
import com.useinsider.insider.z0_2
import org.json.JSONObject

// Shared holder; what [target] holds depends on [kind].
class LocationSuccessHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : OnSuccessListener<Location?> {

    // Holds the application's manifest meta-data, or an empty bundle when there is none.
    constructor(context: Context) : this(
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            ?: Bundle.EMPTY,
        2
    )

    /**
     * Casts target to Bundle, so calling this on an instance built with a non-Bundle target throws
     * ClassCastException.
     */
    fun sessionsEnabled(): Boolean? {
        val bundle: BaseBundle = target as Bundle
        // Returns null when the key is absent, so callers can tell "not set" apart from an
        // explicit false.
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled") else null
    }

    /**
     * A null location is ignored entirely; otherwise target must be a j whose a is a Context and
     * whose b is an Activity.
     */
    override fun onSuccess(location: Location?) {
        val holder = target as j
        if (location != null) {
            y0_2.b(z0_2.initializeGeofence, 4)
            // Single-element array so the JSONObject can be spread into execute's vararg
            // parameter.
            val objects = arrayOfNulls<JSONObject>(1)
            val context = holder.a as Context
            val activity = holder.b as Activity
            try {
                objects[0] = l.b(context, location)
                @Suppress("deprecation")
                k(context, activity).execute(*objects)
            } catch (e: Exception) {
                // Failures from building the JSON or starting the task go to
                // Insider.Instance.putException instead of propagating out of the success
                // callback.
                Insider.Instance.putException(e)
            }
        }
    }

    /**
     * target (the gps location) is printed only when kind is 0.
     */
    override fun toString(): String = when (kind) {
        // Only kind 0 prints target; every other kind falls back to Object.toString.
        0 -> "EvaluationLocation{gps=" + target + "}"
        else -> super.toString()
    }
}
