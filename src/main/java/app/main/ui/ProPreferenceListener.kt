/*
 * Watches shared preferences and, only for the test-manager key, recomputes whether the user
 * counts as premium. That result is posted to the view model's internalUserData. Changes to any
 * other key are ignored.
 */
package app.main.ui

import android.content.SharedPreferences
import app.notification.InternalUserChecker
import app.notification.PreferenceKeys
import nl.talririx.fmx.activities.main.MainViewModel

/**
 * Re-evaluates the internal-user data when the test-manager preference changes.
 */
class ProPreferenceListener(
    private val viewModel: MainViewModel
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == PreferenceKeys.testManager.key) {
            val applicationContext = viewModel.app
            // Premium requires both conditions: the test-manager preference is on and the
            // internal-user check passes. postValue delivers the result from any thread.
            val isPremium = PreferenceKeys.testManager.getBoolean(applicationContext) &&
                    InternalUserChecker.isInternalUser(applicationContext)
            viewModel.internalUserData.postValue(isPremium)
        }
    }
}
