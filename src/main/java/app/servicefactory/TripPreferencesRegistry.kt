package app.servicefactory

import android.content.Context
import app.service2.BackgroundService
import app.singleton.SingletonHolder

/**
 * One per app (made by ContextServiceConstructor): the background services switched on after the
 * app's own service list was built, such as trip history once trip logging is switched on; the
 * app's service stops them with its own. Each service is held once.
 */
class TripPreferencesRegistry(val context: Context) {

    private val services = LinkedHashSet<BackgroundService>()

    /** The registered services, in registration order. */
    val registered: List<BackgroundService> get() = synchronized(services) { services.toList() }

    fun register(service: BackgroundService) {
        synchronized(services) { services.add(service) }
    }

    companion object : SingletonHolder<TripPreferencesRegistry>(ContextServiceConstructor)
}
