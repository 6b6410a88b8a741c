package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nl.talririx.controllers.activities.base.BaseActivity
import nl.talririx.controllers.activities.pro.ProHomeActivity

/**
 * Small callbacks of the login, account and settings screens in one class; [kind] chooses the body.
 * Bus subscribers receive the bus value through [invoke], result launchers the result through
 * [onActivityResult]. A kind without a body here does nothing.
 */
class NameUpdateCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit,
    ActivityResultCallback<ActivityResult> {

    override fun invoke(value: Any?) {
        when (kind) {
            // LoginActivity: the night-mode bus gives the status bar light icons at night.
            1 -> (target as BaseActivity).setStatusBarDarkMode(!(value as Boolean))
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // ProHomeActivity: whatever the result, the buttons are set up again.
            4 -> (target as ProHomeActivity).setupButtons()
        }
    }
}
