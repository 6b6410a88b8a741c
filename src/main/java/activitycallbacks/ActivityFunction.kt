package activitycallbacks

import android.app.Activity
import android.content.Intent

/**
 * One-argument callback on [activity], the branch chosen by [kind]. Its only caller (the fuel
 * sheet's onStartRouteActivity, kind 4) hands it the route intent, which the activity starts.
 */
class ActivityFunction(private val activity: Activity, private val kind: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
