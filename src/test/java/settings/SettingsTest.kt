package settings

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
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
import nl.talririx.models.enums.TalririxDeviceVolume
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.general.SettingsAdsViewModel
import settings.general.SettingsAdvertisementEvent
import settings.sound.SoundViewModel

/**
 * The settings screen's view models, as SettingsActivity gets them from the app's Hilt component:
 * the device volume picked in the sound settings by its label is stored, and the device connected
 * next is configured with it; the ads switch is for pro drivers only, so for a driver without pro
 * it stores nothing. The maximum speed picked in the speed sheet that the drawn settings screen holds
 * is the tolerance the maximum-speed alert reads.
 */
@RunWith(RobolectricTestRunner::class)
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
    fun maximumSpeedSavedFromTheDrawnScreenIsTheAlertsTolerance() {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.subscriptionViewModel.value as CustomRouteViewModel
        val unit = " " + screen.getString(R.string.view_statistics_speed_metric)

        SaveSignalScreenAction(sheet, PickerState().apply { text.value = "30$unit" }, unit).invoke()

        assertEquals(30, SignalScreenPrefs.getValue(screen, SignalScreenPrefs.toleranceForScreen22, null))
        assertEquals(CustomRouteViewModel.CustomRouteSheetState.CustomRouteHiddenState, sheet.uiState.value.state)
    }
}
