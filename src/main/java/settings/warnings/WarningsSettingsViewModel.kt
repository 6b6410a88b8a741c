/*
 * Backs the warnings settings screen with one state flow per warning kind. Each flow is seeded
 * with fixed defaults and then filled from stored preferences, feature access checks and the pro
 * feature provider by refreshUiState. init calls refreshUiState once. After that,
 * updateSoundSignal, setPinEnabled, setSoundAlertEnabled, toggleWarningEnabled and
 * setServiceVehicleWarning each store their change and call it again, so the UI sees a full
 * re-read rather than a patched field. resolveSoundSignal turns per-screen preferences into a
 * signal type during that re-read, and toggling hotspots also fetches or deletes hotspot data in a
 * coroutine.
 */
package settings.warnings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.featureflags.FeatureAccessChecker
import app.featureflags.FeatureFlagsImpl
import app.location.cache.CountrySettings
import app.notification.PreferenceKeys
import app.prefs.PreferenceValue
import app.notification.SignalScreenFeatures
import prefs.WarningPrefs
import app.calvino.PoliceHotspotWorker
import app.preferences.PreferencesRepository
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.data.preferences.AppPreference
import nl.talririx.models.enums.SignalScreens
import text.Analytics

/**
 * Injected ViewModel. application is the context for every preference read and write here,
 * settingsStore supplies the suspending VMS and VRI reads, and proFeatureProvider answers many of
 * the per-screen sound questions.
 */
class WarningsSettingsViewModel @Inject constructor(
    @JvmField val application: Application,
    val settingsStore: PreferencesRepository,
    val proFeatureProvider: FeatureFlagsImpl,
) : ViewModel() {

    // region misc warnings
    data class WarningsSettingsUIState(val isPlayingTestSound: Boolean)
    /**
     * Written only by playTestSound: it is set to true when a test sound starts and reset to false
     * from the callback passed to playSound.
     */
    @JvmField val testSoundState = MutableStateFlow(
        WarningsSettingsUIState(
            isPlayingTestSound = false
        )
    )
    /**
     * Read-only view of testSoundState; it is also exposed under the name uiState at the bottom of
     * the class.
     */
    @JvmField
    val testSoundFlow = testSoundState.asStateFlow()
    // endregion

    // region basic warnings
    data class BasicWarningUIState(
        val screenType: SignalScreens,
        val soundSignalCanBeLoud: Boolean,
        val isEnabled: Boolean,
        val showPin: Boolean,
        val showSoundAlert: Boolean,
        val soundSignal: AlertSignalTypes
    ) {
        /** The name the warning handlers read the screen type under. */
        val screen: SignalScreens get() = screenType
    }

    // animals
    private val animalsState = MutableStateFlow(
        BasicWarningUIState(
            screenType = SignalScreens.ANIMALS,
            soundSignalCanBeLoud = false,
            isEnabled = false,
            showPin = true,
            showSoundAlert = true,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * Each basic warning below pairs a private mutable state with a read-only view. For animals,
     * refreshUiState copies the state and sets isEnabled, showPin, showSoundAlert and soundSignal.
     * No basic-state refresh sets soundSignalCanBeLoud, so it keeps the value given in its
     * initializer.
     */
    @JvmField
    val animalsFlow = animalsState.asStateFlow()

    // bumpy road
    private val bumpyRoadState = MutableStateFlow(
        BasicWarningUIState(
            screenType = SignalScreens.BUMPY_ROAD,
            soundSignalCanBeLoud = false,
            isEnabled = false,
            showPin = true,
            showSoundAlert = true,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * Refreshed like animals, with the sound read through the on/off path of resolveSoundSignal;
     * it is also exposed as bumpyRoadWarningUiState.
     */
    val bumpyRoadFlow = bumpyRoadState.asStateFlow()

    // border crossing
    private val briviNoState = MutableStateFlow(
        BasicWarningUIState(
            screenType = SignalScreens.VALMELIX,
            soundSignalCanBeLoud = false,
            isEnabled = false,
            showPin = true,
            showSoundAlert = true,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * refreshUiState does not set showSoundAlert for this screen, so it keeps the true from the
     * initializer; it is also exposed as borderWarningUiState.
     */
    val briviNoFlow = briviNoState.asStateFlow()

    // hop hop
    private val hopHopGasState = MutableStateFlow(
        BasicWarningUIState(
            screenType = SignalScreens.HOP_HOP_GAS_EROP,
            soundSignalCanBeLoud = false,
            isEnabled = false,
            showPin = true,
            showSoundAlert = true,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * Also exposed as hopHopGasStateAlias. As with the border crossing state, showSoundAlert is
     * never refreshed and stays true.
     */
    val hopHopGasFlow = hopHopGasState

    // safety vehicles
    private val safetyVehiclesState = MutableStateFlow(
        BasicWarningUIState(
            screenType = SignalScreens.SAFETY_VEHICLES,
            soundSignalCanBeLoud = false,
            isEnabled = false,
            showPin = true,
            showSoundAlert = true,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * Same refresh pattern as the border crossing state, and showSoundAlert is not refreshed here
     * either.
     */
    @JvmField
    val safetyVehiclesFlow = safetyVehiclesState.asStateFlow()

    // hotspots
    private val hotspotsState = MutableStateFlow(
        BasicWarningUIState(
            screenType = SignalScreens.HOTSPOTS,
            soundSignalCanBeLoud = true,
            isEnabled = false,
            showPin = true,
            showSoundAlert = true,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * One of two states seeded with soundSignalCanBeLoud true; speed traps is the other.
     * refreshUiState reads its sound through the signal-type path of resolveSoundSignal
     * (hasSignalTypes true) rather than the on/off path.
     */
    val hotspotsFlow = hotspotsState.asStateFlow()

    // traffic cameras
    private val trafficCamerasState = MutableStateFlow(
        BasicWarningUIState(
            screenType = SignalScreens.TRAFFIC_CAMERAS,
            soundSignalCanBeLoud = false,
            isEnabled = true,
            showPin = true,
            showSoundAlert = true,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * The only basic state seeded with isEnabled true, a value visible only until init's
     * refreshUiState replaces it; it is also exposed as trafficCamerasWarningUiState.
     */
    val trafficCamerasFlow = trafficCamerasState.asStateFlow()

    // bridge openings
    private val bridgeOpeningsState = MutableStateFlow(
        BasicWarningUIState(
            screenType = SignalScreens.BRIDGE_OPENINGS,
            soundSignalCanBeLoud = false,
            isEnabled = false,
            showPin = true,
            showSoundAlert = true,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * Refreshed with showSoundAlert forced to true and the sound read as on or off.
     */
    @JvmField
    val bridgeOpeningsFlow = bridgeOpeningsState.asStateFlow()

    // railway crossing
    private val railwayCrossingState = MutableStateFlow(
        BasicWarningUIState(
            screenType = SignalScreens.RAILWAY_CROSSING,
            soundSignalCanBeLoud = false,
            isEnabled = false,
            showPin = true,
            showSoundAlert = true,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * Refreshed the same way as bridge openings. weefvakState below is public with no separate
     * read-only view, and refresh sets only its isEnabled and soundSignal, so its showPin stays
     * true.
     */
    @JvmField
    val railwayCrossingFlow = railwayCrossingState.asStateFlow()

    // weefvak sliedrecht
    val weefvakState = MutableStateFlow(
        BasicWarningUIState(
            screenType = SignalScreens.WEEFVAK_SLIEDRECHT,
            soundSignalCanBeLoud = false,
            isEnabled = false,
            showPin = true,
            showSoundAlert = true,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    // endregion

    // region trajectory warnings
    data class TrajectoryWarningUIState(
        val screenType: SignalScreens,
        val showPin: Boolean,
        val isEnabled: Boolean,
        val soundAtBeginning: Boolean,
        val showSoundAtBeginning: Boolean,
        val soundAtEnd: Boolean,
        val showSoundAtEnd: Boolean,
        val soundWhenTooFast: Boolean = false
    ) {
        /** The name the warning handlers read the screen type under. */
        val screen: SignalScreens get() = screenType
    }

    // traffic jams
    private val trafficJamsState = MutableStateFlow(
        TrajectoryWarningUIState(
            screenType = SignalScreens.TRAFFIC_JAMS,
            showPin = true,
            isEnabled = false,
            soundAtBeginning = false,
            showSoundAtBeginning = false,
            soundAtEnd = false,
            showSoundAtEnd = false
        )
    )
    /**
     * Refreshed with soundAtBeginning from resolveProPrimary and soundAtEnd from
     * resolveProSecondary, each becoming true when null. soundWhenTooFast keeps its default of
     * false because no refresh sets it. Also exposed as trafficJamWarningUIState.
     */
    val trafficJamsFlow = trafficJamsState.asStateFlow()

    // road works
    private val roadWorksState = MutableStateFlow(
        TrajectoryWarningUIState(
            screenType = SignalScreens.ROAD_WORKS,
            showPin = true,
            isEnabled = false,
            soundAtBeginning = false,
            showSoundAtBeginning = false,
            soundAtEnd = false,
            showSoundAtEnd = false
        )
    )
    /**
     * Refreshed the same way as traffic jams. setPinEnabled and setSoundAlertEnabled store this
     * screen's beginning and end preferences.
     */
    @JvmField
    val roadWorksFlow = roadWorksState.asStateFlow()
    // endregion

    // region incident warnings
    data class IncidentWarningUIState(
        val accidentIsEnabled: Boolean,
        val personOnTheRoadIsEnabled: Boolean,
        val stationaryVehicleIsEnabled: Boolean,
        val slipperyRoadIsEnabled: Boolean,
        val obstacleIsEnabled: Boolean,
        val roadClosureIsEnabled: Boolean,
        val otherIsEnabled: Boolean,
        val soundSignal: AlertSignalTypes
    )

    /**
     * Public and mutable, but refreshUiState replaces the whole value on every run, so a value
     * written here from outside lasts only until the next refresh. It is seeded with every switch
     * off and a silent signal.
     */
    @JvmField val incidentState = MutableStateFlow(
        IncidentWarningUIState(
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            AlertSignalTypes.SILENT
        )
    )
    /**
     * Read-only view of incidentState; it is also exposed as accidentWarningUiState and
     * incidentWarningUIState.
     */
    @JvmField
    val incidentFlow = incidentState.asStateFlow()
    // endregion

    // region sound warnings
    data class SpeedCamWarningUIState(
        val isEnabled: Boolean,
        val showPin: Boolean,
        val showSoundAlert: Boolean,
        val onlyWhenTooFast: Boolean,
        val soundSignal: AlertSignalTypes
    )

    // speed cams
    private val speedCamState = MutableStateFlow(
        SpeedCamWarningUIState(
            isEnabled = false,
            showPin = true,
            showSoundAlert = true,
            onlyWhenTooFast = false,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * onlyWhenTooFast is read from preferences only when the switch map gives index 2 for
     * SPEED_CAMS and feature access is granted; every other case yields false.
     */
    @JvmField
    val speedCamFlow = speedCamState.asStateFlow()

    /**
     * Built in refreshUiState from three PreferenceKeys booleans, with the sound boolean mapped to
     * DEFAULT or SILENT.
     */
    data class SlowVehicleWarningUIState(
        val isEnabled: Boolean,
        val warnOnSelf: Boolean,
        val soundSignal: AlertSignalTypes
    )

    // slow vehicles
    private val slowVehicleState = MutableStateFlow(
        SlowVehicleWarningUIState(
            isEnabled = false,
            warnOnSelf = false,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * Replaced as a whole by refreshUiState, never copied, so no field carries over from an
     * earlier value.
     */
    val slowVehicleFlow = slowVehicleState.asStateFlow()

    /**
     * The master isEnabled switch and the seven sub-type switches are separate preferences.
     * refreshUiState reads each one without combining them, and setServiceVehicleWarning is the
     * write path that stores any one of them.
     */
    data class ServiceVehicleWarningUIState(
        val isEnabled: Boolean,
        val roadsideAssistanceIsEnabled: Boolean,
        val towServicesIsEnabled: Boolean,
        val roadInspectorsIsEnabled: Boolean,
        val gritterServicesIsEnabled: Boolean,
        val impactAttenuatorIsEnabled: Boolean,
        val mowersIsEnabled: Boolean,
        val otherIsEnabled: Boolean,
        val soundSignal: AlertSignalTypes
    )

    // maintenance vehicles
    private val serviceVehicleState = MutableStateFlow(
        ServiceVehicleWarningUIState(
            isEnabled = false,
            roadsideAssistanceIsEnabled = false,
            towServicesIsEnabled = false,
            roadInspectorsIsEnabled = false,
            gritterServicesIsEnabled = false,
            impactAttenuatorIsEnabled = false,
            mowersIsEnabled = false,
            otherIsEnabled = false,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * Replaced as a whole on each refresh. The sound is DEFAULT when the service vehicle sound
     * preference is true and SILENT otherwise.
     */
    val serviceVehicleFlow = serviceVehicleState.asStateFlow()

    /**
     * refreshUiState copies this state and never sets showAvgSpeed or warnOnTooFast, so both keep
     * whatever was last written to the flow; they are seeded true.
     */
    data class SpeedCheckWarningUIState(
        val isEnabled: Boolean,
        val showPin: Boolean,
        val soundAtBeginning: Boolean,
        val showSoundAtBeginning: Boolean,
        val soundAtEnd: Boolean,
        val showSoundAtEnd: Boolean,
        val soundWhenTooFast: Boolean,
        val showAvgSpeed: Boolean,
        val warnOnTooFast: Boolean
    )

    // speed checks
    internal val speedCheckState = MutableStateFlow(
        SpeedCheckWarningUIState(
            isEnabled = false,
            showPin = true,
            soundAtBeginning = false,
            showSoundAtBeginning = false,
            soundAtEnd = false,
            showSoundAtEnd = false,
            soundWhenTooFast = false,
            showAvgSpeed = true,
            warnOnTooFast = true
        )
    )
    /**
     * speedCheckState is internal, so it can be written from anywhere in the module; this property
     * is the read-only view of it.
     */
    val speedCheckFlow = speedCheckState.asStateFlow()

    // speed traps
    private val speedTrapsState = MutableStateFlow(
        BasicWarningUIState(
            screenType = SignalScreens.SPEED_TRAPS,
            soundSignalCanBeLoud = true,
            isEnabled = false,
            showPin = true,
            showSoundAlert = true,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * Seeded with soundSignalCanBeLoud true, which refresh never changes, and its sound is read
     * through the signal-type path.
     */
    @JvmField
    val speedTrapsFlow = speedTrapsState.asStateFlow()

    /**
     * speedOverLimit is an integer read from a WarningPrefs preference picked through the switch
     * map; a missing value becomes 0.
     */
    data class MaximumSpeedWarningUIState(
        val isEnabled: Boolean,
        val speedOverLimit: Int,
        val soundSignal: AlertSignalTypes
    )

    // max speed
    private val maximumSpeedState = MutableStateFlow(
        MaximumSpeedWarningUIState(
            isEnabled = false,
            speedOverLimit = 0,
            soundSignal = AlertSignalTypes.SILENT
        )
    )
    /**
     * Replaced as a whole by refreshUiState, with speedOverLimit never null in the emitted state.
     */
    @JvmField
    val maximumSpeedFlow = maximumSpeedState.asStateFlow()

    /**
     * Both fields come from the switch map entry for WRONG_WAY_DRIVER. They are read from
     * preferences only when that entry is 27; otherwise both become true.
     */
    data class WrongWayWarningUIState(
        val warnOnApproach: Boolean,
        val warnOnSelf: Boolean
    )

    // wrong way driving
    @JvmField val wrongWayState = MutableStateFlow(
        WrongWayWarningUIState(
            warnOnApproach = false,
            warnOnSelf = false
        )
    )
    /**
     * Read-only view of the public wrongWayState, which refresh overwrites as a whole.
     */
    val wrongWayFlow = wrongWayState.asStateFlow()

    // region lane closures & display boards
    data class VRIWarningUIState(
        val isEnabled: Boolean
    )

    // variable speed indicator
    private val vriState = MutableStateFlow(
        VRIWarningUIState(
            isEnabled = false
        )
    )
    /**
     * Refers to vriState itself rather than a read-only view. Its single flag is read from
     * settingsStore.vriEnabled on every refresh.
     */
    @JvmField
    val vriFlow = vriState

    /**
     * vmsEnabled comes from settingsStore, while laneClosedIsEnabled comes from the LANE_CLOSED
     * feature access check, so this one state combines two separate stores.
     */
    data class VMSWarningUIState(
        val vmsEnabled: Boolean,
        val laneClosedIsEnabled: Boolean
    )

    // display boards (vms signs)
    private val vmsState = MutableStateFlow(
        VMSWarningUIState(
            vmsEnabled = false,
            laneClosedIsEnabled = false
        )
    )
    /**
     * Refers to vmsState itself. Both of its fields are replaced on every refresh.
     */
    @JvmField
    val vmsFlow = vmsState
    // endregion
    // endregion

    init {
        // initialize UI state
        refreshUiState()

        // Property initializers run in declaration order before this init block, so every flow
        // exists when refreshUiState reads and copies them. The four observers start afterwards,
        // each in its own viewModelScope coroutine, so they are cancelled when the ViewModel is
        // cleared and one suspending never holds up another.
        viewModelScope.launch {
            // Builds the observer with this ViewModel, then invokes it with the launched
            // coroutine's scope as its argument.
            ObservePreferencesCoroutine(this@WarningsSettingsViewModel)(this)
        }
        viewModelScope.launch {
            // Same calling shape as the first observer: a separate instance running in its own
            // coroutine.
            ObserveSecondPreferenceCoroutine(this@WarningsSettingsViewModel)(this)
        }
        viewModelScope.launch {
            // A direct call taking the ViewModel rather than an object invoked with the scope; it
            // runs until it returns or the scope is cancelled.
            observePrefsFirstFlag(this@WarningsSettingsViewModel)
        }
        viewModelScope.launch {
            observePrefsSecondFlag(this@WarningsSettingsViewModel)
        }
    }

    /** Stores whether the average speed check warns when driving too fast. */
    suspend fun warnOnTooFast(enabled: Boolean) = WarnOnTooFastCoroutine(this, enabled)()

    /** Stores whether the average speed check shows the average speed. */
    suspend fun toggleAvgSpeed(enabled: Boolean) = toggleAvgSpeedCoroutine(this, enabled)

    // region misc warnings
    fun playTestSound(screenType: SignalScreens, isPro: Boolean = true) {
        // The playing flag is set before the sound starts, so the UI reflects it for as long as
        // the sound runs.
        testSoundState.value = testSoundState.value.copy(isPlayingTestSound = true)

        // Passes the application context and isPro, which defaults to true; the trailing lambda
        // resets the flag when playSound invokes it.
        screenType.playSound(application, isPro) {
            // Builds a new state instead of copying, which gives the same result while
            // isPlayingTestSound is the only field.
            testSoundState.value = WarningsSettingsUIState(isPlayingTestSound = false)
        }
    }

    // region utility functions
    // Screens are keyed by their enum ordinal here.
    fun resolveSoundSignal(
        signalScreen: SignalScreens,
        hasSignalTypes: Boolean
    ): AlertSignalTypes {
        // Works in two modes. With hasSignalTypes the result is a stored signal type; without it,
        // an on/off value is mapped to DEFAULT or SILENT. Screens are matched by ordinal, so
        // reordering SignalScreens changes which branch a screen takes.
        if (hasSignalTypes) {
            // Only ordinals 0, 1, 12 and 22 have a stored signal type; every other ordinal gives
            // null here.
            val signalType: AlertSignalTypes? = when (signalScreen.ordinal) {
                0 -> proFeatureProvider.getGalbeZoSoundSignal(application)

                1 -> proFeatureProvider.getSpeedCamSoundSignal(application)

                // Reads the stored JSON string. When the key is absent, the default value is
                // serialized to JSON so that the same fromJson call parses it.
                12 -> Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(application).getString(
                        AppPrefs.hotspotSoundSignal.key,
                        Gson().toJson(AppPrefs.hotspotSoundSignal.defaultValue)
                    ), AlertSignalTypes::class.java)

                // Same read pattern as ordinal 12, applied to the maximum speed signal preference.
                22 -> Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(application).getString(
                        AppPrefs.maximumSpeedSoundSignal.key,
                        Gson().toJson(AppPrefs.maximumSpeedSoundSignal.defaultValue)
                    ), AlertSignalTypes::class.java)

                else -> null
            }

            // Null falls back to DEFAULT. For example, ordinal 5 with hasSignalTypes true returns
            // DEFAULT and never SILENT.
            return signalType ?: AlertSignalTypes.DEFAULT
        } else {
            // Nullable, so that ordinals with no entry fall through to the else branch as null.
            val primaryWarningsEnabled: Boolean? = when (signalScreen.ordinal) {
                // Ordinals 0, 24 and 27 check feature access first. Without access the preference
                // is skipped and the sound counts as on.
                0 -> if (FeatureAccessChecker().isAccessGranted(application)) {
                    AppPrefs.enableSignalSpeedTraps.getBoolean(application)
                } else {
                    true
                }

                // Ordinals 1, 16, 17, 18, 20 and 23 ask the pro feature provider; the other listed
                // ordinals read preferences directly.
                1 -> proFeatureProvider.isSpeedCamSoundEnabled(application)
                12 -> AppPrefs.enableSignalHotspots.getBoolean(application)
                22 -> AppPrefs.enableSignalMaximumSpeed.getBoolean(application)
                4 -> AppPrefs.screen4SoundEnabled.getBoolean(application)
                18 -> proFeatureProvider.isScreen18SoundEnabled(application)
                16 -> proFeatureProvider.isScreen16SoundEnabled(application)
                17 -> proFeatureProvider.isScreen17SoundEnabled(application)
                19 -> AppPrefs.screen19SoundEnabled.getBoolean(application)
                20 -> proFeatureProvider.isScreen20SoundEnabled(application)

                24 -> if (FeatureAccessChecker().isAccessGranted(application)) {
                    PreferenceKeys.briviNoWarningSound.getBoolean(application)
                } else {
                    true
                }

                27 -> if (FeatureAccessChecker().isAccessGranted(application)) {
                    PreferenceKeys.hopHopGasEropWarningSound.getBoolean(application)
                } else {
                    true
                }

                29 -> PreferenceKeys.screen29SoundEnabled.getBoolean(application)
                23 -> proFeatureProvider.isScreen23SoundEnabled(application)
                else -> null
            }

            // Only an explicit true gives DEFAULT; false, and null from any unlisted ordinal, give
            // SILENT. Example: ordinal 24 without feature access yields true and so DEFAULT, while
            // ordinal 5 yields null and so SILENT.
            return if (primaryWarningsEnabled == true) AlertSignalTypes.DEFAULT else AlertSignalTypes.SILENT
        }
    }

    /**
     * Writes in two layers: first the screen's on/off sound preference, then, for four screens,
     * the typed signal preference; it finishes by refreshing every flow. Callers pass
     * hasSignalTypes in the same sense as for resolveSoundSignal.
     */
    fun updateSoundSignal(
        screenType: SignalScreens,
        hasSignalTypes: Boolean,
        newValue: AlertSignalTypes
    ) {
        // a silent signal switches the screen's sound preference off
        if (newValue == AlertSignalTypes.SILENT) {
            // getScreenResource can return null. The ?. then skips this write, and only the typed
            // preference and the refresh take effect.
            SignalScreenFeatures.getScreenResource(screenType)
                ?.putBoolean(application, false)
        } else {
            SignalScreenFeatures.getScreenResource(screenType)
                ?.putBoolean(application, true)
        }

        // Without hasSignalTypes, the on/off preference above is the only stored change.
        if (hasSignalTypes) {
            // Maps by enum value. resolveSoundSignal reads the hotspot and maximum speed signals
            // back from these same keys by ordinal.
            val preferenceProvider = when (screenType) {
                SignalScreens.SPEED_TRAPS -> AppPrefs.galbeZoSoundSignal
                SignalScreens.SPEED_CAMS -> AppPrefs.speedCamSoundSignal
                SignalScreens.HOTSPOTS -> AppPrefs.hotspotSoundSignal
                SignalScreens.MAXIMUM_SPEED -> AppPrefs.maximumSpeedSoundSignal
                else -> null
            }

            if (preferenceProvider != null) {
                // Reads the current value the same way resolveSoundSignal does, falling back to
                // the JSON of the default when nothing is stored.
                val preferenceValue = PreferenceManager
                    .getDefaultSharedPreferences(application)
                    .getString(
                        preferenceProvider.key,
                        Gson().toJson(preferenceProvider.defaultValue)
                    )
                val compareTo = Gson().toJson(newValue)

                // Compares serialized forms, so nothing is written when the stored JSON already
                // equals the new value's JSON. This also skips the write for a key that was never
                // stored when newValue equals its default.
                if (preferenceValue != compareTo) {
                    preferenceProvider.putString(application, Gson().toJson(newValue))
                }
            }
        }

        // The flows are rebuilt from preferences, so the signal shown afterwards comes back
        // through resolveSoundSignal rather than straight from newValue.
        refreshUiState() // need to update the UI state to reflect config change
    }

    /**
     * Stores the beginning preference for three screens. Any other screen stores nothing but still
     * triggers a full refresh.
     */
    fun setPinEnabled(screenType: SignalScreens, isEnabled: Boolean) {
        val preference = when (screenType) {
            SignalScreens.AVG_SPEED_CHECKS -> AppPrefs.signalAvgGalbeZoBeginning
            SignalScreens.TRAFFIC_JAMS -> AppPrefs.signalTrafficJamBeginning
            SignalScreens.ROAD_WORKS -> AppPrefs.signalRoadWorksBeginning
            else -> null
        }

        preference?.putBoolean(application, isEnabled)

        refreshUiState() // update config state
    }

    /**
     * Mirrors setPinEnabled, using the end preferences of the same three screens; any other screen
     * only refreshes.
     */
    fun setSoundAlertEnabled(screenType: SignalScreens, isEnabled: Boolean) {
        val preference = when (screenType) {
            SignalScreens.AVG_SPEED_CHECKS -> AppPrefs.signalAvgGalbeZoEnd
            SignalScreens.TRAFFIC_JAMS -> AppPrefs.signalTrafficJamEnd
            SignalScreens.ROAD_WORKS -> AppPrefs.signalRoadWorksEnd
            else -> null
        }

        preference?.putBoolean(application, isEnabled)

        refreshUiState() // update config state
    }

    /**
     * Turns the screen into a switch index, stores the on/off preference for that index, logs an
     * analytics event when one is defined and refreshes every flow. For hotspots it also starts a
     * data fetch or a delete.
     */
    fun toggleWarningEnabled(screenType: SignalScreens, isEnabled: Boolean) {
        // Looks the index up by ordinal. From here on the index, not the enum, decides both the
        // preference and the event name.
        val switchIndex = SignalScreenFeatures.SignalScreenSwitchMap.switchMap[screenType.ordinal]

        // figure out which preference we are updating
        val targetPreference = when (switchIndex) {
            // An index outside 1 to 25 leaves targetPreference null, so nothing is stored,
            // although the refresh still runs.
            1 -> AppPrefs.signalFlitser
            2 -> AppPrefs.signalPaal
            3 -> AppPrefs.signalTraject
            4 -> AppPrefs.filemeldingenEnabled
            5 -> AppPrefs.proHotspotsEnabled
            6 -> AppPrefs.roadWorks
            7 -> AppPrefs.railwayCrossingsEnabled
            8 -> AppPrefs.bridgeOpeningsEnabled
            9 -> AppPrefs.weefvakSliedrechtEnabled
            10 -> AppPrefs.animalAlerts
            11 -> AppPrefs.environmentZone
            12 -> AppPrefs.signalMaximumSpeed
            13 -> AppPrefs.signalIncidentTypeBumpyRoad
            14 -> AppPrefs.stationaryVehicle
            15 -> AppPrefs.caltaVio
            16 -> AppPrefs.accident
            17 -> AppPrefs.other
            18 -> AppPrefs.obstacle
            19 -> AppPrefs.citsLaneClosedEnabled
            20 -> AppPrefs.safetyVehicles
            21 -> AppPrefs.slipperyRoadEnabled
            22 -> AppPrefs.personOnRoad
            23 -> PreferenceKeys.briviNoWarning
            24 -> PreferenceKeys.hopHopGasEropWarning
            25 -> AppPrefs.enableTrafficCams
            else -> null
        }

        // update underlying preference state
        targetPreference?.putBoolean(application, isEnabled)

        // Event names exist for indices 1 to 22 except 11. Indices 11, 23, 24 and 25 store a
        // preference above but log no event.
        val eventName = when (switchIndex) {
            1 -> "settings_flitsers_action_toggle_signal"
            2 -> "settings_flitspalen_action_toggle_signal"
            3 -> "settings_trajectcontroles_action_toggle_signal"
            4 -> "settings_files_action_toggle_signal"
            5 -> "settings_hotspots_action_toggle_signal"
            6 -> "settings_roadworks_toggle"
            7 -> "settings_railway_crossings_action_toggle_signal"
            8 -> "settings_bridge_openings_action_toggle_signal"
            9 -> "settings_weefvak_sliedrecht_action_toggle_signal"
            10 -> "settings_animals_action_toggle_signal"
            12 -> "settings_maxSpeedWarning_toggle"
            13 -> "settings_bump_road_toggle"
            14 -> "settings_stationary_vehicle_toggle"
            15 -> "settings_road_closure_toggle"
            16 -> "settings_accidents_toggle"
            17 -> "settings_incident_others_toggle"
            18 -> "settings_obstacle_toggle"
            19 -> "settings_lane_closed_toggle"
            20 -> "settings_safety_vehicle_toggle"
            21 -> "settings_slippery_road_toggle"
            22 -> "settings_person_on_road_toggle"
            else -> null
        }

        if (eventName != null) {
            // The value is sent as the string "true" or "false".
            Analytics.logEvent(application, eventName, StringParam("value", isEnabled.toString()))
        }

        // The refresh runs before the hotspot work is launched, so the switch updates at once
        // while the fetch or delete finishes later.
        refreshUiState() // update config state

        // This check uses the screen enum, not the switch index.
        if (screenType == SignalScreens.HOTSPOTS) {
            // we need to take action on adding/removing entries from data source
            viewModelScope.launch {
                // The work runs in viewModelScope, so clearing the ViewModel cancels it part way.
                if (isEnabled) {
                    // just enabled. need to fetch entries for country
                    PoliceHotspotWorker.getInstance(application).updateDataForCountry(
                        CountrySettings.countryId
                    )
                } else {
                    // The deletes run on Dispatchers.IO, off the calling thread. Both the hotspot
                    // rows and their report versions (type 6) are removed in the same block.
                    withContext(Dispatchers.IO) {
                        val db = DbReportsDatabase.getInstance(application)
                        db.policeHotspotDao().deleteAll()
                        db.reportVersionDao().deleteByReportType(6)
                    }
                }
            }
        }
    }

    /** A service vehicle switch: its preference is stored and the screen state read again. */
    fun setServiceVehicleWarning(preference: PreferenceValue<Boolean>, enabled: Boolean) {
        preference.set(application, enabled)
        // Rebuilds every flow, not only the service vehicle state.
        refreshUiState()
    }

    // region UI state updates
    fun refreshUiState() {
        // retrieve animal alert warnings state
        animalsState.value = animalsState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.ANIMALS,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.ANIMALS,
                proFeatureProvider,
                application
            ) ?: true,
            showSoundAlert = true,
            soundSignal = this@WarningsSettingsViewModel.resolveSoundSignal(
                SignalScreens.ANIMALS,
                false
            )
        )

        // retrieve bumpy road warnings state
        bumpyRoadState.value = bumpyRoadState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.BUMPY_ROAD,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.BUMPY_ROAD,
                proFeatureProvider,
                application
            ) ?: true,
            showSoundAlert = true,
            soundSignal = this.resolveSoundSignal(
                SignalScreens.BUMPY_ROAD,
                false
            )
        )

        // retrieve border crossing warnings state
        briviNoState.value = briviNoState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.VALMELIX,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.VALMELIX,
                proFeatureProvider,
                application
            ) ?: true,
            soundSignal = this.resolveSoundSignal(
                SignalScreens.VALMELIX,
                false
            )
        )

        // retrieve hop hop warnings state
        hopHopGasState.value = hopHopGasState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.HOP_HOP_GAS_EROP,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.HOP_HOP_GAS_EROP,
                proFeatureProvider,
                application
            ) ?: true,
            soundSignal = this.resolveSoundSignal(
                SignalScreens.HOP_HOP_GAS_EROP,
                false
            )
        )

        // retrieve safety vehicle warnings state
        safetyVehiclesState.value = safetyVehiclesState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.SAFETY_VEHICLES,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.SAFETY_VEHICLES,
                proFeatureProvider,
                application
            ) ?: true,
            soundSignal = this.resolveSoundSignal(
                SignalScreens.SAFETY_VEHICLES,
                false
            )
        )

        // retrieve hotspot warnings state
        hotspotsState.value = hotspotsState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.HOTSPOTS,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.HOTSPOTS,
                proFeatureProvider,
                application
            ) ?: true,
            soundSignal = this.resolveSoundSignal(
                SignalScreens.HOTSPOTS,
                true
            )
        )

        // retrieve lane closed warnings state
        val laneClosedIsEnabled = SignalScreenFeatures.resolveFeatureAccess(
            SignalScreens.LANE_CLOSED,
            proFeatureProvider,
            application
        ) ?: true

        // retrieve display board (VMS) warnings state
        vmsState.value = VMSWarningUIState(
            vmsEnabled = runBlocking {
                // refreshUiState is not a suspending function, so runBlocking holds whichever
                // thread called it until the settingsStore read returns; the state is built only
                // after the value is available.
                settingsStore.vmsEnabled.read()
            },
            laneClosedIsEnabled = laneClosedIsEnabled
        )

        // retrieve vri warnings state
        vriState.value = VRIWarningUIState(
            isEnabled = runBlocking {
                // Same blocking read pattern as for VMS, applied to the VRI flag.
                settingsStore.vriEnabled.read()
            }
        )

        // retrieve incident warning state
        val accidentIsEnabled = SignalScreenFeatures.resolveFeatureAccess(
            SignalScreens.ACCIDENT,
            proFeatureProvider,
            application
        ) ?: true
        // Each incident switch falls back to true when resolveFeatureAccess returns null, so a
        // screen with no answer shows as enabled.
        val personOnTheRoadIsEnabled = SignalScreenFeatures.resolveFeatureAccess(
            SignalScreens.PERSON_ON_ROAD,
            proFeatureProvider,
            application
        ) ?: true
        val stationaryVehicleIsEnabled = SignalScreenFeatures.resolveFeatureAccess(
            SignalScreens.STATIONARY_VEHICLE,
            proFeatureProvider,
            application
        ) ?: true
        val slipperyRoadIsEnabled = SignalScreenFeatures.resolveFeatureAccess(
            SignalScreens.SLIPPERY_ROAD,
            proFeatureProvider,
            application
        ) ?: true
        val obstacleIsEnabled = SignalScreenFeatures.resolveFeatureAccess(
            SignalScreens.OBSTACLE,
            proFeatureProvider,
            application
        ) ?: true
        val roadClosureIsEnabled = SignalScreenFeatures.resolveFeatureAccess(
            SignalScreens.ROAD_CLOSURE,
            proFeatureProvider,
            application
        ) ?: true
        val otherIsEnabled = SignalScreenFeatures.resolveFeatureAccess(
            SignalScreens.OTHER,
            proFeatureProvider,
            application
        ) ?: true

        // Holds a signal type, DEFAULT or SILENT, taken from the on/off path of resolveSoundSignal
        // for INCIDENTS.
        val preferenceIsEnabled = this.resolveSoundSignal(
            SignalScreens.INCIDENTS,
            false
        )
        // Built from the seven access results above plus the sound; nothing is copied from the
        // previous value.
        incidentState.value = IncidentWarningUIState(
            accidentIsEnabled = accidentIsEnabled,
            personOnTheRoadIsEnabled = personOnTheRoadIsEnabled,
            stationaryVehicleIsEnabled = stationaryVehicleIsEnabled,
            slipperyRoadIsEnabled = slipperyRoadIsEnabled,
            obstacleIsEnabled = obstacleIsEnabled,
            roadClosureIsEnabled = roadClosureIsEnabled,
            otherIsEnabled = otherIsEnabled,
            soundSignal = preferenceIsEnabled
        )

        // retrieve maximum speed warnings state
        val isEnabled = SignalScreenFeatures.resolveFeatureAccess(
            SignalScreens.MAXIMUM_SPEED,
            proFeatureProvider,
            application
        ) ?: true
        // The switch map entry for MAXIMUM_SPEED picks the preference. Index 12 gives the
        // over-limit preference, the other listed indices give seconds preferences, and an
        // unlisted index gives null.
        val preference: AppPreference<Int>? = when (SignalScreenFeatures.SignalScreenSwitchMap.switchMap[SignalScreens.MAXIMUM_SPEED.ordinal]) {
            12 -> WarningPrefs.signalMaximumSpeedOverLimit
            1 -> WarningPrefs.signalGalbeZoSeconds
            2 -> WarningPrefs.signalSpeedCamSeconds
            3 -> WarningPrefs.signalSectionControlSeconds
            4 -> WarningPrefs.signalTrafficJamSeconds
            5 -> WarningPrefs.signalHotspotsSeconds
            6 -> WarningPrefs.signalRoadWorksSeconds
            else -> null
        }
        // getIntPref receives a preference that may be null and a null default. A null result
        // becomes 0 in the state below, so with nothing stored the screen shows 0.
        val speedOverLimit = WarningPrefs.getIntPref(application, preference, null)
        val soundSignal = this.resolveSoundSignal(
            SignalScreens.MAXIMUM_SPEED,
            true
        )
        maximumSpeedState.value = MaximumSpeedWarningUIState(
            isEnabled = isEnabled,
            speedOverLimit = speedOverLimit ?: 0,
            soundSignal = soundSignal
        )

        // retrieve bridge opening warnings state
        bridgeOpeningsState.value = bridgeOpeningsState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.BRIDGE_OPENINGS,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.BRIDGE_OPENINGS,
                proFeatureProvider,
                application
            ) ?: true,
            showSoundAlert = true,
            soundSignal = this@WarningsSettingsViewModel.resolveSoundSignal(
                SignalScreens.BRIDGE_OPENINGS,
                false
            )
        )

        // retrieve railway crossing warnings state
        railwayCrossingState.value = railwayCrossingState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.RAILWAY_CROSSING,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.RAILWAY_CROSSING,
                proFeatureProvider,
                application
            ) ?: true,
            showSoundAlert = true,
            soundSignal = this@WarningsSettingsViewModel.resolveSoundSignal(
                SignalScreens.RAILWAY_CROSSING,
                false
            )
        )

        // retrieve road work warnings config state
        roadWorksState.value = roadWorksState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.ROAD_WORKS,
                proFeatureProvider,
                application
            ) ?: true,
            soundAtBeginning = SignalScreenFeatures.resolveProPrimary(
                SignalScreens.ROAD_WORKS,
                proFeatureProvider,
                application
            ) ?: true,
            soundAtEnd = SignalScreenFeatures.resolveProSecondary(
                SignalScreens.ROAD_WORKS,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.ROAD_WORKS,
                proFeatureProvider,
                application
            ) ?: true,
            showSoundAtBeginning = true,
            showSoundAtEnd = true
        )

        // retrieve service vehicle warning state
        val serviceVehiclesIsEnabled = PreferenceKeys.serviceVehicleWarningsEnabled.getBoolean(application)
        // Each sub-type switch is read from its own preference and shown as stored, independent of
        // the master switch read just above.
        val roadsideAssistanceIsEnabled = PreferenceKeys.roadsideAssistanceWarningsEnabled.getBoolean(application)
        val towServicesIsEnabled = PreferenceKeys.towServiceWarningsEnabled.getBoolean(application)
        val roadInspectorsIsEnabled = PreferenceKeys.roadInspectorWarningsEnabled.getBoolean(application)
        val gritterServicesIsEnabled = PreferenceKeys.gritterServiceWarningsEnabled.getBoolean(application)
        val impactAttenuatorIsEnabled = PreferenceKeys.impactAttenuatorVehicleWarningsEnabled.getBoolean(application)
        val mowersIsEnabled = PreferenceKeys.mowerWarningsEnabled.getBoolean(application)
        val otherVehicleIsEnabled = PreferenceKeys.commonServiceVehicleWarningsEnabled.getBoolean(application)

        // The service vehicle sound is a plain boolean rather than a signal type, so only DEFAULT
        // or SILENT can result.
        val soundIsEnabled = PreferenceKeys.serviceVehicleWarningSoundEnabled.getBoolean(application)

        serviceVehicleState.value = ServiceVehicleWarningUIState(
            isEnabled = serviceVehiclesIsEnabled,
            roadsideAssistanceIsEnabled = roadsideAssistanceIsEnabled,
            towServicesIsEnabled = towServicesIsEnabled,
            roadInspectorsIsEnabled = roadInspectorsIsEnabled,
            gritterServicesIsEnabled = gritterServicesIsEnabled,
            impactAttenuatorIsEnabled = impactAttenuatorIsEnabled,
            mowersIsEnabled = mowersIsEnabled,
            otherIsEnabled = otherVehicleIsEnabled,
            soundSignal = if (soundIsEnabled) {
                AlertSignalTypes.DEFAULT
            } else {
                AlertSignalTypes.SILENT
            }
        )

        // retrieve weefvak sliedrecht warnings config state
        weefvakState.value = weefvakState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.WEEFVAK_SLIEDRECHT,
                proFeatureProvider,
                application
            ) ?: true,
            soundSignal = this@WarningsSettingsViewModel.resolveSoundSignal(
                SignalScreens.WEEFVAK_SLIEDRECHT,
                false
            )
        )

        // retrieve slow vehicle warnings config state
        slowVehicleState.value = SlowVehicleWarningUIState(
            isEnabled = PreferenceKeys.slowMovingVehicleWarningsEnabled.getBoolean(application),
            warnOnSelf = PreferenceKeys.warnWhenDrivingSlow.getBoolean(application),
            soundSignal = if (PreferenceKeys.slowMovingVehicleWarningSoundEnabled.getBoolean(application)) {
                // Same boolean-to-signal mapping as for service vehicles.
                AlertSignalTypes.DEFAULT
            } else {
                AlertSignalTypes.SILENT
            }
        )

        // retrieve speed cam warnings config state
        speedCamState.value = SpeedCamWarningUIState(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.SPEED_CAMS,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.SPEED_CAMS,
                proFeatureProvider,
                application
            ) ?: true,
            showSoundAlert = true,
            onlyWhenTooFast = when (SignalScreenFeatures.SignalScreenSwitchMap.switchMap[SignalScreens.SPEED_CAMS.ordinal]) {
                // Index 2 is the only value read. The preference is consulted only with feature
                // access, and without it the result is false.
                2 -> {
                    if (FeatureAccessChecker().isAccessGranted(application)) {
                        WarningPrefs.getBooleanPref(application, WarningPrefs.signalPaalWhenTooFast)
                    } else {
                        false
                    }
                }
                else -> null
            } ?: false,
            soundSignal = this@WarningsSettingsViewModel.resolveSoundSignal(
                SignalScreens.SPEED_CAMS,
                true
            )
        )

        // retrieve speed check warnings config state
        speedCheckState.value = speedCheckState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.AVG_SPEED_CHECKS,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.AVG_SPEED_CHECKS,
                proFeatureProvider,
                application
            ) ?: true,
            soundAtBeginning = SignalScreenFeatures.resolveProPrimary(
                SignalScreens.AVG_SPEED_CHECKS,
                proFeatureProvider,
                application
            ) ?: true,
            showSoundAtBeginning = true,
            soundAtEnd = SignalScreenFeatures.resolveProSecondary(
                SignalScreens.AVG_SPEED_CHECKS,
                proFeatureProvider,
                application
            ) ?: true,
            showSoundAtEnd = true,
            soundWhenTooFast = when (SignalScreenFeatures.SignalScreenSwitchMap.switchMap[SignalScreens.AVG_SPEED_CHECKS.ordinal]) {
                // Same gating as speed cams, using index 3 for AVG_SPEED_CHECKS; the result is
                // false when access is missing or the index differs.
                3 -> {
                    if (FeatureAccessChecker().isAccessGranted(application)) {
                        WarningPrefs.getBooleanPref(application, WarningPrefs.signalAvgSpeedCheckWhenTooFast)
                    } else {
                        false
                    }
                }
                else -> null
            } ?: false
        )

        // retrieve speed trap warnings config state
        speedTrapsState.value = speedTrapsState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.SPEED_TRAPS,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.SPEED_TRAPS,
                proFeatureProvider,
                application
            ) ?: true,
            showSoundAlert = true,
            soundSignal = this@WarningsSettingsViewModel.resolveSoundSignal(
                SignalScreens.SPEED_TRAPS,
                true
            )
        )

        // retrieve traffic jam warning config state
        trafficJamsState.value = trafficJamsState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.TRAFFIC_JAMS,
                proFeatureProvider,
                application
            ) ?: true,
            soundAtBeginning = SignalScreenFeatures.resolveProPrimary(
                SignalScreens.TRAFFIC_JAMS,
                proFeatureProvider,
                application
            ) ?: true,
            soundAtEnd = SignalScreenFeatures.resolveProSecondary(
                SignalScreens.TRAFFIC_JAMS,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.TRAFFIC_JAMS,
                proFeatureProvider,
                application
            ) ?: true,
            showSoundAtBeginning = true,
            showSoundAtEnd = true
        )

        // retrieve wrong way driving warnings config state
        val wrongWayIndex = SignalScreenFeatures.SignalScreenSwitchMap.switchMap[SignalScreens.WRONG_WAY_DRIVER.ordinal]
        // Example: with entry 27 and no feature access, warnOnApproach comes from the pro provider
        // and warnOnSelf is true. With any other entry, both are true.
        wrongWayState.value = WrongWayWarningUIState(
            warnOnApproach = when (wrongWayIndex) {
                // A null from this when becomes true through the elvis operator.
                27 -> proFeatureProvider.isWrongWayDriverAlertEnabled(application)
                else -> null
            } ?: true,
            warnOnSelf = when (wrongWayIndex) {
                27 -> if (FeatureAccessChecker().isAccessGranted(application)) {
                    PreferenceKeys.signalOnDrivingWrongWay.getBoolean(
                        application
                    )
                } else {
                    true
                }
                else -> null
            } ?: true
        )

        // retrieve traffic camera warnings config state
        trafficCamerasState.value = trafficCamerasState.value.copy(
            isEnabled = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.TRAFFIC_CAMERAS,
                proFeatureProvider,
                application
            ) ?: true,
            showPin = SignalScreenFeatures.resolveFeatureAccess(
                SignalScreens.TRAFFIC_CAMERAS,
                proFeatureProvider,
                application
            ) ?: true,
            showSoundAlert = true,
            soundSignal = this@WarningsSettingsViewModel.resolveSoundSignal(
                SignalScreens.TRAFFIC_CAMERAS,
                false
            )
        )
    }
    // endregion

    // The names the settings navigation's routes read these flows by (Java fields).
    @JvmField val accidentWarningUiState = incidentFlow
    /**
     * Same flow as accidentWarningUiState, so both names read the one incident state. These
     * aliases are declared after init and are assigned in source order after the first refresh.
     * Because they point at the same flow objects, they still show the refreshed values.
     */
    @JvmField val incidentWarningUIState = incidentFlow
    @JvmField val trafficCamerasWarningUiState = trafficCamerasFlow
    @JvmField val borderWarningUiState = briviNoFlow
    @JvmField val bumpyRoadWarningUiState = bumpyRoadFlow
    /**
     * Refers to the same object as hopHopGasFlow, which is hopHopGasState itself.
     */
    @JvmField val hopHopGasStateAlias = hopHopGasFlow
    /**
     * Carries only the test sound flag and no warning state.
     */
    @JvmField val uiState = testSoundFlow
    @JvmField val trafficJamWarningUIState = trafficJamsFlow
}
