package app.navigation3

import android.content.Context
import android.content.SharedPreferences
import app.core.AppPrefs

/**
 * R8-merged callback (first commit: androidx.room.coroutines.b), told apart by [kind]: 1 is the
 * trip-logging warning flow's close (unregisters its preference listener); 2 is the
 * landing screen's privacy sheet "continue": stores that the new privacy policy is accepted (the
 * flag AccountManager.acceptPrivacy sends on for a logged-in user).
 */
class LandingPrivacyAcceptedAction(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (first as SharedPreferences).unregisterOnSharedPreferenceChangeListener(
                second as SharedPreferences.OnSharedPreferenceChangeListener)
            2 -> AppPrefs.newPolicyAccepted.putBoolean(first as Context, true)
        }
    }
}
