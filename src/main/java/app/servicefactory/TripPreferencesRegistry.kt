package app.servicefactory

import android.content.Context
import app.service2.BackgroundService
import app.singleton.SingletonHolder

/**
 * One per app (made by ContextServiceConstructor): where a background service is registered once
 * it is switched on after the app's own service list was built, such as trip history. Nothing in
 * this build reads the registered services, so none are kept; the caller starts the service.
 */
class TripPreferencesRegistry(val context: Context) {

    fun register(service: BackgroundService) {
    }

    companion object : SingletonHolder<TripPreferencesRegistry>(ContextServiceConstructor)
}
