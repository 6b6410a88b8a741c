package settings.sound

import androidx.lifecycle.ViewModelProvider
import nl.talririx.controllers.activities.settings.SettingsActivity
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.managers.ble.Gatt.CONFIG
import nl.talririx.managers.ble.Gatt.RA_SERVICE
import nl.talririx.managers.ble.Peripheral
import nl.talririx.models.enums.TalririxDeviceVolume
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The sound settings of the settings screen: the device volume picked there by its label is
 * stored, and the device connected next is configured with it; a label that names no volume
 * leaves the stored one as it was.
 */
@RunWith(RobolectricTestRunner::class)
class SoundSettingsTest {

    @Test
    fun deviceVolumePickedInTheSettingsIsSentToTheDeviceOnConnect() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).create().get()
        val sound = ViewModelProvider(settings)[SoundViewModel::class.java]

        sound.setDeviceVolume(settings.getString(TalririxDeviceVolume.LOW.text))
        sound.setDeviceVolume("no such volume")

        val peripheral = Peripheral(RA_SERVICE)
        TalririxOne(settings.application, peripheral.device).connect()
        assertEquals(CONFIG to listOf(5), peripheral.written.single())
    }
}
