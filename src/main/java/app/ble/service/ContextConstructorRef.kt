package app.ble.service

import android.content.Context

// Constructor reference creating a [BleDeviceService] for a context.
object ContextConstructorRef : Function1<Context, BleDeviceService> {
    /**
     * Every call builds a new BleDeviceService. Nothing is cached or shared.
     */
    override operator fun invoke(context: Context): BleDeviceService = BleDeviceService(context)
}
