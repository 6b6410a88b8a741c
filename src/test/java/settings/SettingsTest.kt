package settings

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import com.google.gson.Gson
import com.google.firebase.FirebaseApp
import app.notification.AppPrefs as StoredPrefs
import app.data.reportversion.ReportVersionEntity
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.AccountServer
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmx.activities.pro.ProPricingActivity
import preference.PreferenceRepositoryService
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.preference.PreferenceManager
import app.country.StatusFlows
import app.core.AppPrefs
import app.services.ServiceLocator
import java.time.Duration
import nl.talririx.AppStart
import app.binding.MainScreenBinding
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.menu.MenuActivity
import nl.talririx.views
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import nl.talririx.Driving
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.idleUntil
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import app.dialog.CustomViewDialog
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import app.util.VehicleProfileUtils
import androidx.lifecycle.ViewModelProvider
import androidx.compose.runtime.mutableStateOf
import app.dialogs5.ConfirmationDialogViewModel
import settings.advanced.OverlaySettingsViewModel
import settings.advanced.PermissionToggleHandler
import app.bottomsheet2.CustomRouteViewModel
import app.bottomsheet2.SaveSignalScreenAction
import app.ui.buttons.PickerState
import nl.talririx.R
import prefs.SignalScreenPrefs
import app.notification.PreferenceKeys
import nl.talririx.controllers.activities.settings.SettingsActivity
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.managers.ble.Gatt.CONFIG
import nl.talririx.managers.ble.Gatt.RA_SERVICE
import nl.talririx.managers.ble.Peripheral
import nl.talririx.models.enums.SoundPacks
import nl.talririx.models.enums.TalririxDeviceVolume
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import settings.general.SettingsAdsViewModel
import settings.general.SettingsAdvertisementEvent
import settings.sound.SoundViewModel
import settings.warnings.WarningsSettingsViewModel
import app.callbacks5.MultiEventHandler
import app.callbacks6.ToolbarEventHandler

/**
 * From the settings home, each area's rows open their pages, and what the driver picks there is
 * stored where the app reads it and shown again when the settings are opened anew: the language,
 * the vehicle type (whose list tells a truck's maximum speed in the driver's country, from the app's
 * shipped data), the relative volume and the forced audio stream, the two privacy consents, the linked calendar; the focus mode page shows whether focus mode is on and lists
 * the autostart moments picked, one a line; the sound pack dialog's buy button meets the refusal (no profile: nothing is
 * paid, and the profile-needed dialog shows its title, text and buttons; create profile opens the registration); a pro-only row for a driver without pro opens the pricing screen and stores nothing.
 *
 * The settings screen's view models, as SettingsActivity gets them from the app's Hilt component:
 * the device volume picked in the sound settings by its label is stored, and the device connected
 * next is configured with it; the ads switch is for pro drivers only, so for a driver without pro
 * it stores nothing. The slow vehicle page's switches each turn their own setting, as the page shows it. The maximum speed picked in the speed sheet that the drawn settings screen holds
 * is the tolerance the maximum-speed alert reads.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class SettingsTest {
    private val settings = Robolectric.buildActivity(SettingsActivity::class.java).create().get()

    @Test
    fun deviceVolumePickedInTheSettingsIsSentToTheDeviceOnConnect() {
        val sound = ViewModelProvider(settings)[SoundViewModel::class.java]

        sound.setDeviceVolume(settings.getString(TalririxDeviceVolume.LOW.text))

        val peripheral = Peripheral(RA_SERVICE)
        TalririxOne(settings.application, peripheral.device).connect()
        assertEquals(CONFIG to listOf(5), peripheral.written.single())
    }

    @Test
    fun adsSwitchStoresNothingForADriverWithoutPro() {
        val ads = ViewModelProvider(settings)[SettingsAdsViewModel::class.java]

        ads.onEvent(SettingsAdvertisementEvent.AdsToggled(true))

        assertFalse(PreferenceKeys.fmProUserShowAds.getBoolean(settings))
        assertEquals(false, ads.advertisementState.value)
    }

    @Test
    fun overlaySwitchTurnedOffWithoutTheOverlayPermissionsIsStoredOffAndShownOff() {
        StoredPrefs.set(settings, StoredPrefs.SHOW_OVERLAY, true)
        val overlay = ViewModelProvider(settings)[OverlaySettingsViewModel::class.java]
        val dialog = ViewModelProvider(settings)[ConfirmationDialogViewModel::class.java]

        // a pro driver turns the overlay off; the overlay and background location permissions are not given
        PermissionToggleHandler(overlay, dialog, {}, mutableStateOf(true)).invoke(false)

        assertFalse(StoredPrefs.getBooleanPref(settings, StoredPrefs.SHOW_OVERLAY))
        assertEquals(false, overlay.overlayEnabledState.value)
    }

    @Test
    fun maximumSpeedSavedFromTheDrawnScreenIsTheAlertsTolerance() {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().also { opened += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.subscriptionViewModel.value as CustomRouteViewModel
        val unit = " " + screen.getString(R.string.view_statistics_speed_metric)

        SaveSignalScreenAction(sheet, PickerState().apply { text.value = "30$unit" }, unit).invoke()
        // the sheet's hide animation asks for frames: let it end (see closeScreens)
        idle()

        assertEquals(30, SignalScreenPrefs.getValue(screen, SignalScreenPrefs.toleranceForScreen22, null))
        assertEquals(CustomRouteViewModel.CustomRouteSheetState.CustomRouteHiddenState, sheet.uiState.value.state)
    }

    @Test
    fun languageIsStoredAndMarkedAgain() {
        // the driver comes to the settings from the app's main screen (settingsHome), which the language picked is applied to
        val home = settingsHome()
        home.tap(home.getString(R.string.screen_settings_home_language_title))
        home.tap("French")
        settle("French stored as the app's language") { AppPrefs.forceLocale.read(home) == "fr" }
        // opened anew, the list marks the language picked: its row draws the check mark that the others lack
        val languages = settingsHome()
        languages.tap(languages.getString(R.string.screen_settings_home_language_title))
        val french = texts(languages).single { it == "French" || it == "Français" }
        assertTrue(texts(languages).toString(), languages.drawn(french) > languages.drawn(texts(languages).single { it == "English" || it == "Anglais" }))
    }

    @Test
    fun vehicleTypesShowTheTrucksMaximumSpeedAndThePickedOneIsStoredAndShownAgain() {
        // the app started as a new driver starts it: its service loads the maximum speeds of the
        // driver's country (the Netherlands) from the app's shipped data
        val drive = Driving().apply { start() }
        try {
            idleUntil { StatusFlows.statusFlow.value.isNotEmpty() }
            val home = settingsHome()
            home.tap(home.getString(R.string.my_vehicle))
            home.tap(home.getString(R.string.type_of_vehicle))
            // the truck, picked, tells its highest speed in the country: 80 on the Dutch motorways
            home.tap(home.getString(R.string.vehicle_type_truck))
            val truck = home.getString(R.string.change_max_speed_description, UserCountries.getCountryDisplayName(UserCountries.NETHERLANDS), 80)
            settle("the truck's text: $truck") { texts(home).contains(truck) }
            home.tap(home.getString(R.string.vehicle_type_moto))
            settle("the motorcycle stored as the active vehicle") { ServiceLocator.getConfigurationManager().activeVehicle?.vehicleType == VehicleType.MOTORCYCLE }

            // the home's vehicle row shows the stored vehicle's sign again
            assertTrue(texts(settingsHome()).contains(VehicleProfileUtils.getSubtitle(MotorcycleVehicleProfile())))
        } finally {
            drive.stop()
        }
    }

    @Test
    fun volumeAndStreamAreStoredAndTheSoundPackPurchaseIsRefused() {
        val home = settingsHome()
        home.tap(home.getString(R.string.sound_options))
        home.tap(home.getString(R.string.relative_volume_lower), opens = false)
        home.tap(home.getString(R.string.audiostream_alarm_shorter), opens = false)

        val again = settingsHome()
        again.tap(again.getString(R.string.sound_options))
        assertEquals(ToggleableState.On, again.toggle(again.getString(R.string.relative_volume_lower)))
        assertEquals(ToggleableState.On, again.toggle(again.getString(R.string.audiostream_alarm_shorter)))

        val packs = settingsHome()
        packs.tap(packs.getString(R.string.speech_and_soundpacks))
        val purchased = PreferenceManager.getDefaultSharedPreferences(packs).getString(PreferenceKeys.soundPacksPurchased.key, null)
        packs.tap(SoundPacks.BRABO.getName(packs), opens = false)
        val buy = packs.getString(R.string.sound_pack_dialog_cost, "€4.99")
        settle("the sound pack's dialog with its buy button") { nodes(windows().last()).any { text(it)?.contains(buy) == true } }
        packs.tap(buy, inDialog = true)
        // without a profile the purchase stops at the profile-needed dialog: its title, text and buttons
        val dialog = { ShadowDialog.getLatestDialog().takeIf { it is CustomViewDialog && it.isShowing } }
        val shown = { views(dialog()!!.window!!.decorView).filterIsInstance<TextView>().filter { it.isShown } }
        val expected = listOf(R.string.profile_needed, R.string.elbenia_account_needed_content, R.string.create_profile, R.string.action_login, R.string.action_close).map(packs::getString)
        settle("the profile-needed dialog with its texts $expected") { dialog() != null && shown().map { it.text.toString() }.containsAll(expected) }
        assertEquals(purchased, PreferenceManager.getDefaultSharedPreferences(packs).getString(PreferenceKeys.soundPacksPurchased.key, null))
        // create profile opens the onboarding at its registration
        shown().single { it.text == packs.getString(R.string.create_profile) }.performClick()
        val next = shadowOf(packs.application).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next?.component?.className)
        assertEquals("navigate_to_register", next?.getStringExtra("extra_navigate_to"))
    }

    @Test
    fun privacyConsentsAreStoredAndShownAgain() {
        val home = settingsHome()
        home.tap(home.getString(R.string.advanced))
        home.tap(home.getString(R.string.privacy))
        val consents = listOf(R.string.privacy_settings_fcd_consent_help_with_analytics, R.string.help_improve_fm).map(home::getString)
        val before = consents.map { home.toggle(it) }
        consents.forEach { home.tap(it, opens = false) }

        val again = settingsHome()
        again.tap(again.getString(R.string.advanced))
        again.tap(again.getString(R.string.privacy))
        consents.zip(before).forEach { (consent, was) -> assertNotEquals(was, again.toggle(consent)) }
    }

    // the pro tests each have a sandbox of their own (a package name no class has): the app's account
    // singletons (account manager, subscription store) are then made with this test's Application
    @Config(instrumentedPackages = ["sandbox.settingswarnings"])
    @Test
    fun warningSwitchAndSpeedCamSoundAreStoredWhereTheAlertsReadThemAndShownAgain() = asPro {
        val traps = settingsHome()
        traps.tap(traps.getString(R.string.warnings))
        traps.tap(traps.getString(R.string.common_speed_traps))
        traps.tap(traps.getString(R.string.common_warning), opens = false)
        assertFalse(AppPrefs.signalFlitser.getBoolean(traps))

        val cams = settingsHome()
        cams.tap(cams.getString(R.string.warnings))
        cams.tap(cams.getString(R.string.common_speed_cams))
        cams.tap(cams.getString(R.string.sound_signal), opens = false)
        // the sound signal the alerts read is silent; the speed cams still warn
        val sound = PreferenceManager.getDefaultSharedPreferences(cams).getString(AppPrefs.speedCamSoundSignal.key, null)
        assertEquals(AlertSignalTypes.SILENT, Gson().fromJson(sound, AlertSignalTypes::class.java))
        assertTrue(AppPrefs.signalPaal.getBoolean(cams))

        val again = settingsHome()
        again.tap(again.getString(R.string.warnings))
        again.tap(again.getString(R.string.common_speed_traps))
        assertEquals(ToggleableState.Off, again.toggle(again.getString(R.string.common_warning)))
        val camsAgain = settingsHome()
        camsAgain.tap(camsAgain.getString(R.string.warnings))
        camsAgain.tap(camsAgain.getString(R.string.common_speed_cams))
        assertEquals(ToggleableState.Off, camsAgain.toggle(camsAgain.getString(R.string.sound_signal)))
    }

    @Config(instrumentedPackages = ["sandbox.settingshotspots"])
    @Test
    fun hotspotWarningTurnedOffForgetsTheHotspotsVersionOnly() = asPro {
        // the stored versions of the police hotspots (type 6) and of the average speed checks (type 5)
        val versions = DbReportsDatabase.getInstance(settings).reportVersionDao()
        runBlocking { versions.insertReportVersion(ReportVersionEntity(6, 1, 1L)); versions.insertReportVersion(ReportVersionEntity(5, 1, 1L)) }
        val page = settingsHome()
        page.tap(page.getString(R.string.warnings))
        page.tap(page.getString(R.string.common_hotspots))
        page.tap(page.getString(R.string.common_warning), opens = false)

        settle("the hotspots' version forgotten") { runBlocking { versions.getVersion(6, 1) } == null }
        assertNotNull("the average speed checks' version", runBlocking { versions.getVersion(5, 1) })
    }

    @Config(instrumentedPackages = ["sandbox.settingscountries"])
    @Test
    fun disabledCountryAndMutedSpeedCamGroupAreStoredAndShownAgain() = asPro {
        val countries = settingsHome().also { it.openBorderCrossings() }
        // the first country of the list warns at its border until the driver turns it off
        val country = texts(countries).first()
        countries.tap(country, opens = false)

        val cams = settingsHome().also { it.openMutedSpeedCams() }
        val trucks = cams.getString(R.string.speedcams_for_truckers)
        // muted by default: the driver unmutes them
        assertEquals("Muted", cams.icon(trucks))
        cams.tap(trucks, opens = false)
        assertFalse(SpeedCamType.isMutedCategory(cams, SpeedCamType.CATEGORY_TRUCKS))

        val again = settingsHome().also { it.openBorderCrossings() }
        assertEquals(ToggleableState.Off, again.toggle(country))
        val camsAgain = settingsHome().also { it.openMutedSpeedCams() }
        assertEquals("Unmuted", camsAgain.icon(trucks))
    }

    @Config(instrumentedPackages = ["sandbox.settingsautostart"])
    @Test
    fun bluetoothAndMotionAutostartAreStoredAndShownAgain() = asPro {
        val motion = settingsHome()
        motion.tap(motion.getString(R.string.fm_one_autostart_title))
        motion.tap(motion.getString(R.string.motion_autostart_header))
        // movement start needs the location and activity permissions: the dialog explains it
        motion.tap(motion.getString(R.string.feature_autostart), opens = false)
        assertFalse(PreferenceKeys.motionAutoStart.getBoolean(motion))
        // given (in the system's settings), back on the screen it starts
        shadowOf(settings.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        opened.last().pause().resume()
        idle()
        assertTrue(PreferenceKeys.motionAutoStart.getBoolean(motion))

        val home = settingsHome()
        home.tap(home.getString(R.string.fm_one_autostart_title))
        home.tap(home.getString(R.string.bluetooth_connection_start))
        // on by default: the driver turns it off
        home.tap(home.getString(R.string.setting_autostart_toggle), opens = false)
        assertFalse(StoredPrefs.getBooleanPref(home, StoredPrefs.AUTO_START_BLUETOOTH))

        val again = settingsHome()
        again.tap(again.getString(R.string.fm_one_autostart_title))
        again.tap(again.getString(R.string.bluetooth_connection_start))
        assertEquals(ToggleableState.Off, again.toggle(again.getString(R.string.setting_autostart_toggle)))
        val motionAgain = settingsHome()
        motionAgain.tap(motionAgain.getString(R.string.fm_one_autostart_title))
        motionAgain.tap(motionAgain.getString(R.string.motion_autostart_header))
        assertEquals(ToggleableState.On, motionAgain.toggle(motionAgain.getString(R.string.feature_autostart)))
    }

    @Test
    fun proOnlySwitchesOpenThePricingAndStoreNothingWithoutPro() {
        val home = settingsHome()
        home.tap(home.getString(R.string.warnings))
        home.tap(home.getString(R.string.common_speed_traps))
        home.tap(home.getString(R.string.common_warning), opens = false)
        assertEquals(ProPricingActivity::class.java.name, shadowOf(home.application).nextStartedActivity?.component?.className)

        val autostart = settingsHome()
        autostart.tap(autostart.getString(R.string.fm_one_autostart_title))
        autostart.tap(autostart.getString(R.string.bluetooth_connection_start))
        autostart.tap(autostart.getString(R.string.setting_autostart_toggle), opens = false)
        assertEquals(ProPricingActivity::class.java.name, shadowOf(home.application).nextStartedActivity?.component?.className)

        val focus = settingsHome()
        focus.tap(focus.getString(R.string.focus_mode))
        focus.tap(focus.getString(R.string.focus_mode_activate, focus.getString(R.string.focus_mode)), opens = false)
        assertEquals(ProPricingActivity::class.java.name, shadowOf(home.application).nextStartedActivity?.component?.className)
        focus.tap(focus.getString(R.string.focus_mode_autostart), opens = false)
        assertEquals(ProPricingActivity::class.java.name, shadowOf(home.application).nextStartedActivity?.component?.className)

        val stored = PreferenceManager.getDefaultSharedPreferences(home)
        assertFalse(stored.contains(AppPrefs.signalFlitser.key) || stored.contains(StoredPrefs.AUTO_START_BLUETOOTH.key))
        assertFalse(stored.contains(PreferenceKeys.hudActivated.key) || stored.contains(PreferenceKeys.hudAutostart.key))
    }

    @Config(instrumentedPackages = ["sandbox.settingsfocusmode"])
    @Test
    fun focusModeSwitchShowsWhetherFocusModeIsOn() = asPro {
        val focus = settingsHome()
        focus.tap(focus.getString(R.string.focus_mode))
        val shown = focus.toggle(focus.getString(R.string.focus_mode_activate, focus.getString(R.string.focus_mode)))
        assertEquals(ToggleableState(AppSettings.FOCUS_MODE.getBoolean(focus)), shown)
    }

    @Test
    fun focusModeAutostartMomentsAreListedOneALine() {
        // autostart on, when driving (on by default) and when opening the app
        PreferenceKeys.hudAutostart.set(settings, true)
        PreferenceKeys.hudAutostartWhenOpening.set(settings, true)
        val focus = settingsHome()
        focus.tap(focus.getString(R.string.focus_mode))
        val moments = listOf(R.string.focus_mode_autostart_driving, R.string.focus_mode_autostart_opening).joinToString("") { "\n· " + focus.getString(it) }
        val described = focus.getString(R.string.focus_mode_autostart_desc_header, focus.getString(R.string.focus_mode)) + moments
        assertTrue(texts(focus).toString(), texts(focus).contains(described))
    }

    @Test
    fun slowVehicleSwitchesEachTurnTheirOwnSetting() {
        val warnings = ViewModelProvider(settings)[WarningsSettingsViewModel::class.java]

        // the slow vehicle page's switch for driving slow oneself, turned off
        ToolbarEventHandler(warnings, 8).invoke(false)
        assertEquals(true to false, warnings.slowVehicleFlow.value.let { it.isEnabled to it.warnOnSelf })
        // then the page's own switch
        MultiEventHandler(warnings, 9).invoke(false)
        assertFalse(warnings.slowVehicleFlow.value.isEnabled)
    }

    @Config(instrumentedPackages = ["sandbox.settingscalendar"])
    @Test
    fun calendarLinkedIsStoredWhereTheNavigationReadsItAndShownAgain() = asPro {
        Robolectric.buildContentProvider(Calendars::class.java).create(ProviderInfo().apply { authority = CalendarContract.AUTHORITY })
        val page = settingsHome().also { it.openCalendar() }
        // the page asks for the calendar permission; the driver allows it
        page.tap(page.getString(R.string.link_calendar), opens = false)
        shadowOf(settings.application).grantPermissions(Manifest.permission.READ_CALENDAR)
        page.onRequestPermissionsResult(1337, arrayOf(Manifest.permission.READ_CALENDAR), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        page.tap(page.getString(R.string.select_calendars))
        page.tap("Work", opens = false)
        assertEquals(setOf("2"), PreferenceKeys.linkedCalendars.get(page))

        val again = settingsHome()
        again.tap(again.getString(R.string.common_navigation))
        assertTrue(texts(again).contains(again.getString(R.string.calendar_1_linked)))
        again.tap(again.getString(R.string.calendar))
        again.tap(again.getString(R.string.select_calendars))
        assertEquals(ToggleableState.On, again.toggle("Work"))
        assertEquals(ToggleableState.Off, again.toggle("Home"))
    }

    /** The phone's calendars, as CalendarContract's provider answers: two calendars of one account. */
    class Calendars : ContentProvider() {
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            MatrixCursor(projection).apply {
                listOf(1 to "Home", 2 to "Work").forEach { (id, name) ->
                    addRow(projection!!.map {
                        when (it) {
                            CalendarContract.Calendars._ID -> id
                            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME -> name
                            CalendarContract.Calendars.ACCOUNT_NAME -> "driver@example.org"
                            else -> 0x3366cc
                        }
                    })
                }
            }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun Activity.openCalendar() {
        tap(getString(R.string.common_navigation))
        tap(getString(R.string.calendar))
    }

    private fun Activity.openBorderCrossings() {
        tap(getString(R.string.warnings))
        tap(getString(R.string.valmelix))
        tap(getString(R.string.border_crossings))
    }

    private fun Activity.openMutedSpeedCams() {
        tap(getString(R.string.warnings))
        tap(getString(R.string.common_speed_cams))
        tap(getString(R.string.speedcam_deactivate))
    }

    /** The description of the icon in the row that holds [label]. */
    private fun Activity.icon(label: String): String? {
        val n = row(nodes(window.decorView).first { text(it) == label })
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return n?.let { all(it).firstNotNullOfOrNull { c -> c.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() } }
    }

    /** Runs [test] for a driver with Pro, logged in through the local account server as the app logs in. */
    private fun asPro(test: () -> Unit) {
        val account = AccountServer.pro().start()
        try {
            assertTrue(account.logIn())
            // the pro state the screens show, as the app's preference service derives it
            PreferenceRepositoryService(settings.application).refreshStates()
            test()
        } finally {
            account.shutdown()
            FirebaseApp.clearInstancesForTest()
        }
    }

    private val opened = mutableListOf<ActivityController<SettingsActivity>>()

    /** The menu that the main screen's menu icon opens, the app started as the driver starts it (once a test). */
    private val menu by lazy {
        val main = AppStart.start().reached as MainActivity
        (main.binding as MainScreenBinding).navSection.secondIcon.performClick()
        Robolectric.buildActivity(MenuActivity::class.java, started(MenuActivity::class.java)).setup().get()
            .also { menu -> settle("the menu's settings row") { texts(menu).contains(menu.getString(R.string.menu_settings)) } }
    }

    /** The screen of [type] that the app starts next (screens started before it are passed by). */
    private fun started(type: Class<out Activity>): Intent {
        var next: Intent? = null
        settle("the ${type.simpleName} started") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next?.component?.className == type.name }
        return next!!
    }

    /** The settings home, as the menu's settings row opens it. */
    private fun settingsHome(): Activity {
        menu.tap(menu.getString(R.string.menu_settings), opens = false)
        val home = Robolectric.buildActivity(SettingsActivity::class.java, started(SettingsActivity::class.java)).setup().also { opened += it }.get()
        settle("the settings home's rows") { texts(home).isNotEmpty() }
        return home.also { idle() }
    }

    /**
     * Closes the screens the test opened and lets the frames they still asked for run: a frame left
     * asked for when a test ends is lost with the looper, and Compose's main-thread dispatcher (kept
     * from test to test) keeps waiting for it, so the next test's pages would never show.
     */
    @After
    fun closeScreens() {
        opened.forEach { it.pause().stop().destroy() }
        idle()
    }

    /** Runs the main looper, the clock moving on, until [done] holds; fails naming [what] after thirty seconds. */
    private fun settle(what: String, done: () -> Boolean) = idleUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /** Lets the screen settle: the clock moves on while background work (loading, storing) goes on. */
    private fun idle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun nodes(v: View): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return when (v) {
            is RootForTest -> all(v.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
            else -> emptyList()
        }
    }

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun texts(a: Activity) = nodes(a.window.decorView).mapNotNull(::text)

    /** The windows on the screen, the last one on top. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        return global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
    }

    /** Taps the row that holds [label] on the page shown (or, [inDialog], in the dialog over it), as a finger would; a row that [opens] a page is waited for. */
    private fun Activity.tap(label: String, inDialog: Boolean = false, opens: Boolean = !inDialog) {
        val all = if (inDialog) windows().last().let(::nodes) else nodes(window.decorView)
        val matches = all.filter { text(it) == label }.ifEmpty { all.filter { text(it)?.contains(label) == true } }
        val n = matches.firstNotNullOfOrNull(::row) ?: error("no \"$label\" to tap in ${all.mapNotNull(::text)}")
        val shown = all.mapNotNull(::text)
        n.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // a page that opens takes its time to load: wait for it to show
        if (opens) settle("the page that \"$label\" opens") { nodes(window.decorView).mapNotNull(::text) != shown }
    }

    /** The row (the tappable node) that holds [n]. */
    private fun row(n: SemanticsNode): SemanticsNode? =
        if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else n.parent?.let(::row)

    /** How many layout nodes the row that holds [label] draws (a check mark beside its title is one more); Compose keeps a node's children to itself. */
    private fun Activity.drawn(label: String): Int {
        fun count(n: Any): Int = 1 + (n.javaClass.getMethod("getChildrenInfo").invoke(n) as List<*>).sumOf { count(it!!) }
        return count(row(nodes(window.decorView).first { text(it) == label })!!.layoutInfo)
    }

    /** The on/off state shown in the row that holds [label]. */
    private fun Activity.toggle(label: String): ToggleableState? {
        val n = row(nodes(window.decorView).first { text(it) == label })
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return n?.let {
            all(it).firstNotNullOfOrNull { c ->
                c.config.getOrNull(SemanticsProperties.ToggleableState)
                    ?: c.config.getOrNull(SemanticsProperties.Selected)?.let { selected -> ToggleableState(selected) }
            }
        }
    }
}
