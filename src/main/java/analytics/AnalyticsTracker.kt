package analytics

import android.content.Context
import nl.talririx.fmcore.data.model.StringParam
import text.Analytics

/** Logs an analytics event with its parameters. */
object AnalyticsTracker {
    @JvmStatic
    fun trackEvent(name: String) = Analytics.logEvent(name)

    @JvmStatic
    fun trackEvent(context: Context, name: String, vararg params: StringParam) = Analytics.logEvent(context, name, *params)
}

/** Logs the event [name] with its parameters, as [AnalyticsTracker.trackEvent]. */
fun Context.trackLogValue(name: String, vararg params: StringParam) = AnalyticsTracker.trackEvent(this, name, *params)

/** Logs an event with its parameters as a map. */
fun Context.track(name: String, params: Map<String, Any?>) = Analytics.logEvent(this, name, params)
