package app.ui2

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.text.input.internal.m0_2
import androidx.compose.foundation.text.input.internal.n0

object TransitionUtils {
    @JvmStatic
    fun Activity.overrideTransition(enterAnim: Int, exitAnim: Int) {
        // From API 34 these two calls replace overridePendingTransition, which is deprecated at
        // that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            m0_2.d(this, enterAnim, exitAnim)
            n0.d(this, enterAnim, exitAnim)
        } else {
            overridePendingTransition(enterAnim, exitAnim)
        }
    }
}
