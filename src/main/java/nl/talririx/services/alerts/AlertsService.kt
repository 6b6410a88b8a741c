package nl.talririx.services.alerts

import android.content.Context
import android.location.Location
import appinfo.AppInfo
import geo.CountryLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.talririx.parking.domain.util.Logger
import app.network.safeApiCall as runWithRetry
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper

/**
 * Provides for getting FM Alerts via API call.
 */
object AlertsService {

    /**
     * Nothing cancels this scope, so each request runs to the end on the IO pool.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Obtains a set of [AlertItem] from the FM APIs, applicable for the given [location] and calls [callback] with this.
     * If the list is empty, an error may have occurred.
     */
    fun getAlerts(context: Context, location: Location, callback: (List<AlertItem>) -> Unit) {
        coroutineScope.launch {
            // Determine country code and language to use.
            val countryId = CountryLocator.instance.getInstance(context).countryIdAt(location)
            val country = UserCountries.getCountryCode(countryId)
            val language = AppInfo.instance.load(context).language

            // Obtain from backend.
            val alertsResultWrapper = runWithRetry(0) {
                AlertsAPI.create(context).getAlertsInformation(
                    location.latitude,
                    location.longitude,
                    country,
                    language
                )
            }

            // Any result other than a response with data becomes an empty list. The callback then
            // cannot tell a failure from a location with no alerts.
            val alertItemList = if (alertsResultWrapper is ResultWrapper.Success.ResponseWithData) {
                alertsResultWrapper.data.also {
                    // An empty success is not logged.
                    if (it.isNotEmpty()) {
                        Logger.info("[FM Alerts] ${it.size} alert(s) obtained: ${it.joinToString { alertItem -> alertItem.type }}")
                    }
                }.toList()
            } else {
                Logger.error("[FM Alerts] Error while obtaining FM alerts: ${alertsResultWrapper.debugMessage()}")
                emptyList()
            }

            // The callback always runs on the main thread, so it may update the UI.
            withContext(Dispatchers.Main) {
                callback.invoke(alertItemList)
            }
        }
    }
}
