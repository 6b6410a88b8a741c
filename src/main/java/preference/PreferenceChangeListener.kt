/*
 * Keeps the two shared flags in `PreferenceRepositoryService`'s companion up to date whenever
 * default shared preferences are written. A write to any of the four access keys recomputes
 * `permissionState` through `FeatureAccessChecker`. A write to the subscription-tier key
 * recomputes `plusState`. Writes to any other key are ignored.
 */
package preference

import android.content.SharedPreferences
import app.featureflags.FeatureAccessChecker
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.pro.DashModeActiveState
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class PreferenceChangeListener(private val service: PreferenceRepositoryService) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            AppPrefs.fmProActive.key,
            AppPrefs.fmSuperheroActive.key,
            PreferenceKeys.proSubscriptionActive.key,
            AppPrefs.fmProActiveDebug.key -> {
                val accessGranted = FeatureAccessChecker().isAccessGranted(service.context)

                // `tryEmit` on a `MutableStateFlow` always succeeds, so its result needs no check.
                PreferenceRepositoryService.permissionState.tryEmit(accessGranted)
            }
            PreferenceKeys.proSubscriptionTier.key -> {
                val context = service.context
                // A tier of "plus" settles the flag at once. Any other tier, or a missing one,
                // falls through to the dash-mode check.
                val plus =
                    if (PreferenceKeys.proSubscriptionTier.getString(context) == "plus") {
                        true
                    } else {
                        // This blocks the thread delivering the preference callback until
                        // `isActive` returns.
                        runBlocking(EmptyCoroutineContext) {
                            DashModeActiveState(context).isActive()
                        }
                    }
                PreferenceRepositoryService.plusState.tryEmit(plus)
            }
        }
    }
}
