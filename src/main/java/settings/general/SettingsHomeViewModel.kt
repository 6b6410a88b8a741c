/*
 * Holds the settings home screen's state and its in-screen navigation. Night mode, the current
 * vehicle profile, pro access, two debug preference flows, the internal-user flag, a banner value
 * and the notification permission are merged into one SettingsHomeUIState that stays hot while
 * collected and for 5 seconds after. Apart from that, a destination stack of its own follows
 * navigateTo and navigateBack, while onCloseClicked also pops the NavHostController it is given.
 * Launch extras, the banner message and banner visibility are exposed for the screen to read and
 * set.
 */
package settings.general

import android.Manifest
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.ui.components.Banner
import dagger.hilt.android.lifecycle.HiltViewModel
import app.featureflags.FeatureAccessChecker
import java.util.Stack
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.navigation4.SettingsDestination
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.models.enums.NightModeTypes
import app.notification.InternalUserChecker
import app.permissions.PermissionChecker
import app.preferences.PreferencesRepository
import app.util.isNotEmpty
import vehicle3.VehicleProfileManager

@HiltViewModel
class SettingsHomeViewModel
    @Inject
    constructor(
        internal val application: Application,
        internal val permissionChecker: FeatureAccessChecker,
        internal val repository: PreferencesRepository,
        private val bannerDetector: Banner,
    ) : ViewModel() {
        internal val permissionProvider = PermissionChecker
        internal val bannerManager: VehicleProfileManager = VehicleProfileManager.getInstance(application)
        private val currentNightModeType = MutableStateFlow(NightModeTypes.getCurrentNightmodeType(application))
        // Seeded once from the manager above, which must be initialised first; later profile
        // changes reach the state only if a new value is assigned to this flow.
        internal val elbeNia = MutableStateFlow(bannerManager.currentProfile)
        internal val uiIsPro = MutableStateFlow(permissionChecker.isAccessGranted(application))
        private val alwaysShowDebug: Flow<Boolean> = repository.debugModeEnabled.flow
        private val isDebug: Flow<Boolean> = repository.debugModeEnabledOnce.flow
        internal val isDeveloper = MutableStateFlow(InternalUserChecker.isInternalUser(application))
        // Starts as null and keeps that value until something assigns it; the state passes it
        // through as it is.
        private val bannerElbeNia: MutableStateFlow<BannerElbeNia?> = MutableStateFlow(null)

        // Notifications only need a runtime permission from Android 13 on.
        private val alertsActive: Boolean
            get() =
                if (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.TIRAMISU
                ) {
                    permissionProvider.hasPermission(application, Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    true
                }
        // Read from the getter once at construction, so a permission granted later shows only
        // after a new value is assigned; the type allows null, which the state turns into true.
        internal val areAlertsEnabled: MutableStateFlow<Boolean?> = MutableStateFlow(alertsActive)

        data class BannerElbeNia(
            val elbeNia: String? = null,
            val showBanner: Boolean = false,
        )

        data class SettingsHomeUIState(
            val nightModeTypes: NightModeTypes = NightModeTypes.AUTOMATIC,
            val currentVehicleType: BaseVehicleProfile = CarVehicleProfile(),
            val isPro: Boolean = false,
            val isDebug: Boolean = false,
            val alwaysShowDebug: Boolean = false,
            val isDeveloper: Boolean = false,
            val bannerElbeNia: BannerElbeNia? = null,
            val alertsActive: Boolean = true,
        )

        // The values arrive in the order of the flows passed in.
        val uiState =
            combine<Any?, SettingsHomeUIState>(
                currentNightModeType,
                elbeNia,
                uiIsPro,
                alwaysShowDebug,
                isDebug,
                isDeveloper,
                bannerElbeNia,
                areAlertsEnabled,
            ) { values ->
                SettingsHomeUIState(
                    nightModeTypes = values[0] as NightModeTypes,
                    currentVehicleType = values[1] as BaseVehicleProfile,
                    isPro = values[2] as Boolean,
                    isDebug = values[3] as Boolean,
                    alwaysShowDebug = values[4] as Boolean,
                    isDeveloper = values[5] as Boolean,
                    bannerElbeNia = values[6] as BannerElbeNia?,
                    alertsActive = values[7] as Boolean? ?: true,
                )
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SettingsHomeUIState())

        val pendingNavigation = MutableStateFlow<Bundle?>(null)
        // This read-only view and settingsScreenLaunchParameters wrap the same flow, so a Bundle
        // set or cleared through the latter is seen here.
        val pendingNavigationFlow = pendingNavigation.asStateFlow()
        // The extras the settings were opened with: the screens they ask for open once the graph
        // is built, after which the settings screen clears them.
        @JvmField val settingsScreenLaunchParameters = pendingNavigation
        // The message the app's banner shows at the bottom of the settings while it is set.
        val bannerMessage = bannerDetector.message

        private val navigationState = MutableStateFlow<SettingsDestination>(SettingsDestination.HomeDestination.INSTANCE)
        val navigationStateFlow = navigationState
        // The stack lives inside a MutableStateFlow but is changed in place by push and pop, so
        // this flow never emits; only navigationState tells collectors about moves.
        private val backStack = MutableStateFlow(Stack<SettingsDestination>())

        private val bannerVisible = MutableStateFlow(false)
        val bannerVisibleFlow = bannerVisible

        fun navigateBack() {
            // With an empty stack, back does nothing and the current destination stays.
            if (backStack.value.isNotEmpty()) {
                val lastElement = backStack.value.pop()
                navigationState.value = lastElement
            }
        }

        fun navigateTo(state: SettingsDestination) {
            // Going to the destination already shown pushes nothing, so repeated taps need no
            // extra backs: from Home, navigateTo(A) twice leaves the stack as [Home], and one
            // navigateBack returns to Home.
            if (navigationState.value != state) {
                backStack.value.push(navigationState.value)
            }
            navigationState.value = state
        }

        fun setBannerVisible(visible: Boolean) {
            bannerVisible.value = visible
        }

        /** The developer's debug switch: debug mode flips, and the switch shows from now on. */
        fun onDebugModeCheckChanged(enabled: Boolean) {
            // Runs in viewModelScope, so the change is cancelled if the view model is cleared
            // before it finishes.
            viewModelScope.launch { DebugModeChangedCoroutine(this@SettingsHomeViewModel)() }
        }

        /** The back arrow of the top bar: one settings screen back. */
        fun onCloseClicked(navController: NavHostController) {
            // The view model's stack is popped first, then the NavHostController's; with an empty
            // stack only the controller moves back.
            navigateBack()
            navController.popBackStack()
        }
    }
