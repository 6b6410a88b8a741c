package jq

import app.country.LazyServices
import app.eventbus.EventBus

/** The country the user drives in: the bus that posts the new country id on each change. */
object CountryBus {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    val busCountryChanged: EventBus<Int>
        get() = LazyServices.getService() as EventBus<Int>
}
