package devicemodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.managers.ble.BleDeviceManager

/**
 * The view-based edit-device screen's model: the device it edits ([info], from the screen's
 * arguments), its name, renaming it and unpairing it. [state] turns true once it is unpaired.
 */
class EditDeviceViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField var info: BleDeviceInformation? = null

    /** The name shown for a device without a nickname: its generation's name. */
    @JvmField val defaultNameRes = MutableLiveData<Int>()

    /** The name in the name field. */
    @JvmField var deviceName: String? = null

    @JvmField val state = MutableLiveData(false)

    fun getDeviceInfo(): BleDeviceInformation = info!!

    fun getDefaultNameRes(): Int = if (info?.version == FMDeviceVersion.TWO) R.string.fm_two else R.string.fm_one

    /** Stores [name] as the device's nickname (an empty name gives back the default name). */
    fun rename(name: String) {
        val device = info ?: return
        deviceName = name.ifEmpty { device.getPlaceholderText(getApplication<Application>()) }
        device.nickname = deviceName
        BleDeviceInformation.persistDeviceInfo(getApplication(), device)
    }

    /** Unpairs the device (the connection to it ends when it is the connected one). */
    fun unpair() {
        val device = info ?: return
        BleDeviceManager.getInstance(getApplication()).unPairDevice(device.macAddress)
        state.value = true
    }
}
