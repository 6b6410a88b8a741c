package app.report.sheet

import android.content.pm.ActivityInfo
import androidx.compose.runtime.MutableState
import app.popup.PopupDialog
import app.profile.ProfileViewModel
import nl.talririx.fmx.activities.main.MainActivity

/**
 * The close actions of several dialogs, chosen by [kind] (its callers' numbers): 2 a popup's
 * activity may turn again (ProExpiredDialog locks it upright), 6 the main screen goes back (route
 * error dialog), 10 the profile reloads (birth-date dialog), 11 the cropper hides (CropScreen).
 */
class MiscActionLambda(val target: Any, val kind: Int) : Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> (target as PopupDialog).curOwner?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            6 -> (target as MainActivity).onBackPressedDispatcher.onBackPressed()
            10 -> (target as ProfileViewModel).loadProfile()
            else -> (target as MutableState<Boolean>).value = false
        }
    }
}
