package purchase

import android.app.Activity

/**
 * A step run on [activity]'s UI thread after a pro purchase, selected by [kind]. Kind 1 (the one
 * callers name: a purchase that did not succeed) closes the activity, as the purchase screen does.
 */
class ActivityRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        activity.finish()
    }
}
