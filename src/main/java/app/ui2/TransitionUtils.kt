/*
 * Sets an activity's enter and exit animations according to the platform level. From Android 14 it
 * registers them as both the open and the close transition override, and below that it uses the
 * older pending-transition call.
 */
package app.ui2

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.text.input.internal.OpenTransitionOverride
import androidx.compose.foundation.text.input.internal.CloseTransitionOverride

object TransitionUtils {
    @JvmStatic
    fun Activity.overrideTransition(enterAnim: Int, exitAnim: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            OpenTransitionOverride.overrideActivityTransition(this, enterAnim, exitAnim)
            CloseTransitionOverride.overrideActivityTransition(this, enterAnim, exitAnim)
        } else {
            overridePendingTransition(enterAnim, exitAnim)
        }
    }
}
