/*
 * Runs as a background service that keeps the process-wide `permissionState` and `plusState` flows
 * current. `onStart` computes both flags and starts listening for preference writes. It then moves
 * the service's own lifecycle to STARTED. While the lifecycle stays STARTED, every value emitted
 * by the `pref_user_has_dash` store flow triggers another full refresh. `onStop` removes the
 * listener and drops the lifecycle back to CREATED, which ends that collection.
 */
package preference

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.preference.PreferenceManager
import app.featureflags.FeatureAccessChecker
import app.notification.PreferenceKeys
import app.pro.DashModeActiveState
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import app.service2.BackgroundService
import app.singleton.SingletonHolder
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.coroutines.CoroutineLauncher
import lifecycleflow.LifecycleFlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.EmptyCoroutineContext

class PreferenceRepositoryService(val context: Context) : BackgroundService () {

    /**
     * Lets `factory` build the service through `SingletonHolder` from a Context-taking creator.
     */
    class ServiceHolder(creator: (Context) -> PreferenceRepositoryService) : SingletonHolder<PreferenceRepositoryService>(creator)

    companion object {
        val factory = ServiceHolder(::PreferenceRepositoryService)
        /**
         * These flows live in the companion, so they are shared by every instance and read false
         * until the first refresh.
         */
        val permissionState = MutableStateFlow(false)
        val plusState = MutableStateFlow(false)

        /** [permissionState] under the name the report rows read it by (the pro features may be used). */
        val enabled: MutableStateFlow<Boolean> get() = permissionState
    }

    /**
     * This must be declared above the `init` block, because property initializers and `init` run
     * in textual order and the collector needs the registry.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    val preferenceListener = PreferenceChangeListener(this)

    init {
        // Refresh the states for every value of pref_user_has_dash collected between ON_START and ON_STOP.
        val dataStore = PreferenceStore.getDataStore(context)
        val userHasDash = Preference(dataStore, booleanPreferencesKey("pref_user_has_dash"), false)
        // The collector is bound to the ON_START/ON_STOP window of `lifecycleRegistry`, so it does
        // nothing until `onStart` moves the registry to STARTED.
        LifecycleFlowCollector(lifecycleRegistry, userHasDash.flow, Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP) { refreshStates() }
    }

    /**
     * Applies the same rules as the preference listener, but computes both flags at once. If
     * `proSubscriptionTier` is not "plus", the caller blocks on the dash-mode check.
     */
    fun refreshStates() {
        val accessGranted = FeatureAccessChecker().isAccessGranted(context)
        permissionState.tryEmit(accessGranted)
        val plus = if (PreferenceKeys.proSubscriptionTier.getString(context) == "plus") {
                true
            } else {
                runBlocking(EmptyCoroutineContext) {
                    DashModeActiveState(context).isActive()
                }
            }
        plusState.tryEmit(plus)
    }

    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    override fun getName(): String {
        return "PreferenceRepositoryService"
    }

    override fun onStart() {
        // Refreshes before registering the listener, so both flows hold current values even if no
        // preference is ever written.
        refreshStates()
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(preferenceListener)
        // The state change is posted to the main dispatcher, where `LifecycleRegistry` expects it.
        // STARTED is therefore reached only after `onStart` has returned.
        CoroutineLauncher.launch(Dispatchers.Main) {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun onStop() {
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(preferenceListener)
        // Moving down to CREATED fires ON_STOP, which closes the collector's window.
        CoroutineLauncher.launch(Dispatchers.Main) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }
}
