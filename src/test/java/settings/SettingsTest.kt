package settings

import androidx.lifecycle.ViewModelProvider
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
import settings.general.SettingsAdsViewModel
import settings.general.SettingsAdvertisementEvent
import settings.sound.SoundViewModel

/**
 * The settings screen's view models, as SettingsActivity gets them from the app's Hilt component:
 * the device volume picked in the sound settings by its label is stored, and the device connected
 * next is configured with it; the ads switch is for pro drivers only, so for a driver without pro
 * it stores nothing.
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
}
