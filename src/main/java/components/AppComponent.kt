package components

import android.content.Context
import app.cits3.CitsServiceImpl
import app.singleton.SingletonHolder
import kotlinx.coroutines.runBlocking

/**
 * The vehicle as the C-ITS service describes it to the server (CitsServiceImpl.getVehicleInfo):
 * its class as [vehicleType] ("Truck") and its type as [vehicleSubtype] ("HeavyTruck"). They are
 * read when the instance is made; [refresh] reads them again after the vehicle changed.
 */
class AppComponent private constructor(private val context: Context) {
    @JvmField var vehicleType: String = ""
    @JvmField var vehicleSubtype: String? = null

    init {
        refresh()
    }

    fun refresh() {
        val info = runBlocking { CitsServiceImpl.getInstance(context).getVehicleInfo() }
        vehicleType = info.vehicleType
        vehicleSubtype = info.vehicleSubType
    }

    companion object {
        @JvmField val holder = SingletonHolder(::AppComponent)
    }
}
