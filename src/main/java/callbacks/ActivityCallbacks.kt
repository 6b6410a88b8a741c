package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.drawerlayout.widget.DrawerLayout
import nl.talririx.controllers.activities.main.MainDrawerActivity

/**
 * Activity-result callbacks of the main screen. Kind 2: the result of the screen it opens from
 * onCreate goes to its onNotificationSettingsResult with the screen's root [view].
 */
class ActivityCallbacks(private val kind: Int, private val activity: MainDrawerActivity, private val view: DrawerLayout) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (kind == 2) activity.onNotificationSettingsResult(view, result)
    }
}
