/*
 * Every event, screen and timed event becomes one info line in the Android log. The many named
 * entry points differ only in whether they take a Context, a vararg, a Map or a List, and all of
 * them pass to log, which flattens the parameters with toParams. Timed events share the timers
 * map, so startTimer must run before stopTimer or endTimedEvent under the same name for anything
 * to be logged. Besides logging, the object opens the settings page and the mail app for other
 * screens, and answers location requests from LocationCache or with a new Location.
 */
package text

import android.content.Context
import android.os.SystemClock
import android.util.Log
import nl.talririx.fmcore.data.model.StringParam
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's event and screen log. An event has a name and optional parameters, given as StringParams,
 * Pairs, a Map, or arrays/lists of those; the callers name the same call in several ways, all of which
 * end in [log] (a Map argument is one more form). No analytics service is on the class path, so events go to the Android log.
 */
object Analytics {
    /**
     * Log tag of every line written here, so these events can be filtered by it.
     */
    private const val TAG = "Analytics"

    /** The app's page in the system settings, where a permission the app was refused is granted (the movement auto-start switch sends the user there for background location). */
    @JvmStatic
    fun openPermissionSettings(activity: android.app.Activity) {
        // The package: URI picks this app's own details page. Starting it from the Activity keeps
        // it in the current task, so no new-task flag is needed here, unlike in sendEmail.
        activity.startActivity(android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.parse("package:" + activity.packageName)))
    }
    /**
     * Start times by event name, in elapsedRealtime milliseconds. A concurrent map lets timers
     * start and stop on different threads, and a second startTimer under the same name replaces
     * the earlier start.
     */
    private val timers = ConcurrentHashMap<String, Long>()

    /** Flattens the parameter forms the callers pass into one ordered map. */
    @JvmStatic
    fun toParams(params: Array<out Any?>): Map<String, String> {
        // Insertion order is kept, so the parameters print in the order given. A repeated key
        // takes the later value but keeps its first place: (a to 1, b to 2, a to 3) gives {a=3,
        // b=2}.
        val out = LinkedHashMap<String, String>()
        // The local function calls itself, so arrays and lists nested to any depth end up in the
        // same flat map.
        fun add(p: Any?) {
            // Keys and values become text through toString, so a null Pair or Map value prints as
            // null and a StringParam without a value as an empty string. Any other object becomes
            // a key with an empty value, as "flag" gives {flag=}.
            when (p) {
                // Null and Unit arguments add nothing, so an absent optional parameter can be
                // passed as null.
                null, Unit -> {}
                is StringParam -> out[p.key] = p.value.orEmpty()
                is Pair<*, *> -> out[p.first.toString()] = p.second.toString()
                is Map<*, *> -> p.forEach { (k, v) -> out[k.toString()] = v.toString() }
                is Array<*> -> p.forEach { add(it) }
                is Iterable<*> -> p.forEach { add(it) }
                else -> out[p.toString()] = ""
            }
        }
        params.forEach { add(it) }
        return out
    }

    /**
     * The one writer behind every public event method; it accepts a context so callers can pass
     * one, but nothing here reads it.
     */
    @JvmStatic
    fun log(context: Context?, name: String?, params: Array<out Any?>) {
        // With no parameters only the name is written; otherwise the map's toString follows, so
        // log(null, "open", arrayOf("id" to 5)) writes "open {id=5}". A null name prints as null.
        Log.i(TAG, if (params.isEmpty()) "$name" else "$name ${toParams(params)}")
    }

    /**
     * Opens the mail app with a message to [to] (the privacy settings' right-of-inspection row asks
     * the privacy desk for the user's data this way); nothing when no mail app is installed.
     */
    @JvmStatic
    fun sendEmail(context: Context, to: String, subject: String, body: String) {
        // ACTION_SENDTO with a mailto: URI is answered only by mail apps, and NEW_TASK lets a
        // Context that is not an Activity start it.
        val intent = android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:$to"))
            .putExtra(android.content.Intent.EXTRA_SUBJECT, subject)
            .putExtra(android.content.Intent.EXTRA_TEXT, body)
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        // Without a matching app, startActivity would throw, so the intent is started only when
        // the package manager resolves it.
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }

    /**
     * The methods from here on are interchangeable names for log. A vararg is passed on as its
     * array, so toParams flattens each element.
     */
    @JvmStatic fun logEvent(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun logEvent(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    /**
     * A Map is wrapped in a one-element array and toParams's Map case spreads its entries, so
     * {a=1} logs the same as the pair a to 1.
     */
    @JvmStatic fun logEvent(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun logEvent(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    /**
     * A List becomes an array of its elements, so each element is flattened as a vararg argument
     * would be.
     */
    @JvmStatic fun logEvent(context: Context?, name: String?, params: List<Any?>) = log(context, name, params.toTypedArray())
    @JvmStatic fun logEventWithParams(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun logEventWithParams(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun logEventWithParams(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun logEventWithParams(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    @JvmStatic fun logEventWithParam(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun logEventWithParam(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun logEventWithParam(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun logEventWithParam(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    @JvmStatic fun logEventParams(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun logEventParams(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun logEventParams(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun logEventParams(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    @JvmStatic fun logEventWithPair(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun logEventWithPair(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun logEventWithPair(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun logEventWithPair(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    @JvmStatic fun logEventWithMap(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun logEventWithMap(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun logEventWithMap(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun logEventWithMap(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    @JvmStatic fun logEventMap(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun logEventMap(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun logEventMap(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun logEventMap(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    @JvmStatic fun logEventWithProperties(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun logEventWithProperties(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun logEventWithProperties(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun logEventWithProperties(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    @JvmStatic fun trackEvent(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun trackEvent(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun trackEvent(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun trackEvent(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    @JvmStatic fun trackEventWithParams(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun trackEventWithParams(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun trackEventWithParams(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun trackEventWithParams(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    @JvmStatic fun trackEventWithProperties(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun trackEventWithProperties(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun trackEventWithProperties(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun trackEventWithProperties(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    @JvmStatic fun trackWithParams(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun trackWithParams(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun trackWithParams(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun trackWithParams(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    @JvmStatic fun track(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun track(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun track(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun track(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    @JvmStatic fun sendEvent(name: String?, vararg params: Any?) = log(null, name, params)
    @JvmStatic fun sendEvent(context: Context?, name: String?, vararg params: Any?) = log(context, name, params)
    @JvmStatic fun sendEvent(name: String?, params: Map<String, Any?>) = log(null, name, arrayOf(params))
    @JvmStatic fun sendEvent(context: Context?, name: String?, params: Map<String, Any?>) = log(context, name, arrayOf(params))
    /**
     * An empty array, so only the name is written.
     */
    @JvmStatic fun trackSimpleEvent(name: String?) = log(null, name, emptyArray())
    /**
     * Screen views are events named with a "screen: " prefix, so trackScreen("home") writes
     * "screen: home" and a null name writes "screen: null".
     */
    @JvmStatic fun trackScreen(eventName: String?, vararg params: Any?) = log(null, "screen: $eventName", params)
    @JvmStatic fun trackScreen(context: Context?, eventName: String?, vararg params: Any?) = log(context, "screen: $eventName", params)
    @JvmStatic fun trackScreen(eventName: String?, params: Map<String, Any?>) = log(null, "screen: $eventName", arrayOf(params))
    @JvmStatic fun trackScreen(context: Context?, eventName: String?, params: Map<String, Any?>) = log(context, "screen: $eventName", arrayOf(params))
    /**
     * The same "screen: " prefix as trackScreen, so both sets of names write identical lines.
     */
    @JvmStatic fun logScreen(name: String?, vararg params: Any?) = log(null, "screen: $name", params)
    @JvmStatic fun logScreen(context: Context?, name: String?, vararg params: Any?) = log(context, "screen: $name", params)
    @JvmStatic fun logScreen(name: String?, params: Map<String, Any?>) = log(null, "screen: $name", arrayOf(params))
    @JvmStatic fun logScreen(context: Context?, name: String?, params: Map<String, Any?>) = log(context, "screen: $name", arrayOf(params))

    /** Starts timing an event; [stopTimer] or [endTimedEvent] logs it with the time passed. */
    @JvmStatic fun startTimer(name: String) { timers[name] = SystemClock.elapsedRealtime() }
    @JvmStatic fun stopTimer(name: String) {
        // Removing the start means each start logs once: a second stop, or a stop with no start,
        // returns without writing anything.
        val start = timers.remove(name) ?: return
        // The duration is the elapsedRealtime difference, which ignores wall-clock changes. A
        // start at 10000 and a stop at 12500 write the name with {duration_ms=2500}.
        log(null, name, arrayOf(StringParam("duration_ms", (SystemClock.elapsedRealtime() - start).toString())))
    }
    /**
     * Another name for stopTimer, with the same once-only rule.
     */
    @JvmStatic fun endTimedEvent(name: String) = stopTimer(name)

    /** The user has given the app location access (the device pairing screen tells it when it finds it given). */
    @JvmStatic fun onLocationPermissionGranted(context: Context?) = log(context, "location_permission_granted", emptyArray())

    /** The user's last known position, under the name the widgets and road-assistance screen use. */
    @JvmStatic fun getLastLocation(context: Context): android.location.Location? = app.location.cache.LocationCache.lastLocation
    /** A location at the given coordinates, under the name the route widget uses. */
    @JvmStatic fun createLocation(latitude: Double, longitude: Double): android.location.Location = android.location.Location("").apply { this.latitude = latitude; this.longitude = longitude }
}
