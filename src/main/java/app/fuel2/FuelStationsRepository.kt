/*
 * Fetches GeoJSON feature collections for a geohash cell and the cells that expandNeighbours
 * yields at the given level, then turns each feature with Point geometry into a FuelStation.
 * Requests run one after another, and all their features are pooled before any parsing, so a
 * failed request only loses that cell's features. Each station needs four properties. Services,
 * fuels and opening hours are optional, and unknown or absent entries in them are skipped rather
 * than failing.
 */
package app.fuel2

import android.location.Location
import app.geohash.GeoHashApi
import com.cocoahero.android.geojson.Feature
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.Point
import app.ui2.Currency2
import app.model.levels.FuelStationService
import app.model.levels.FuelType
import app.model.levels.ReliabilityLevel
import geohash.expandNeighbours
import javax.inject.Inject
import app.network.safeApiCall
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.data.opening_hour.OpeningHour
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import org.json.JSONObject
import app.model.fuel.FuelPrice
import app.model.fuel.FuelStation

class FuelStationsRepository @Inject constructor(private val api: GeoHashApi) {
  suspend fun getFuelStationsForGeoHash(geoHash: GeoHash, level: Int): ArrayList<FuelStation> {
    val features = ArrayList<Feature>()

    geoHash.expandNeighbours(level).forEach { neighbour ->
      val response = safeApiCall(0) { api.fetchGeoHash(neighbour.toBase32()) }
      when (response) {
        is ResultWrapper.Success.ResponseWithData -> {
          val body = response.data
          // The whole body is read as a string. Malformed JSON makes the JSONObject constructor
          // throw, and that exception leaves this method.
          val jsonBody = body.string()
          val jo = JSONObject(jsonBody)
          val fc = FeatureCollection(jo)
          features.addAll(fc.features)
        }
        else -> {}
      }
    }

    val fuelStations = ArrayList<FuelStation>()
    features.forEach { feature ->
      val gp = feature.geometry as? Point

      var stationLocation: Location? = null
      if (gp != null) {
        stationLocation = Location("").apply {
          // GeoJSON positions are ordered longitude, latitude, altitude, so index 1 is latitude
          // and index 0 is longitude.
          latitude = gp.position.toArray()[1]
          longitude = gp.position.toArray()[0]
          altitude = gp.position.toArray()[2]
        }
      }

      val propertyJO = feature.properties
      // A feature without Point geometry has no location, so this block yields null and the
      // feature is not added below.
      val fuelStation = stationLocation?.let {
        // These four keys are required: org.json get methods throw JSONException when a key is
        // absent, which aborts the whole fetch, not just this feature.
        val stationId = propertyJO.getInt("id")
        val stationName = propertyJO.getString("name")
        val address = propertyJO.getString("address")
        val country = propertyJO.getString("country")

        val services = ArrayList<FuelStationService>()
        val servicesJA = if (propertyJO.has("services")) propertyJO.getJSONArray("services") else null
        servicesJA?.let { jsonArray ->
          for (i in 0 until jsonArray.length()) {
            val service = jsonArray.getString(i)
            // Names that match no FuelStationService.apiName are skipped.
            val stationService = FuelStationService.values().firstOrNull { it.apiName == service }
            stationService?.let {
              services.add(it)
            }
          }
        }

        val fuels = ArrayList<FuelPrice>()
        val fuelsJA = if (propertyJO.has("fuels")) propertyJO.getJSONArray("fuels") else null
        fuelsJA?.let {
          for (i in 0 until it.length()) {
            val fuelJO = it.getJSONObject(i)
            val fuelType = fuelJO.getString("type")
            // Entries with an unrecognised type are dropped. Recognised ones always get a
            // FuelPrice, even without a price object.
            val fuelTypeEnum = FuelType.values().firstOrNull { it.apiName == fuelType }
            fuelTypeEnum?.let {
              val priceJO = if (fuelJO.has("price")) fuelJO.getJSONObject("price") else null
              val currency =
                      if (priceJO != null && priceJO.has("currency")) priceJO.getString("currency") else Currency2.EUR.code
              // "amount" wins over "amountEuro" when both are present. A price of
              // {"amountEuro":150} gives 150 with the EUR code, and a missing price object gives a
              // null amount.
              val amountEuro =
                      if (priceJO != null && priceJO.has("amount")) priceJO.getLong("amount")
                      else if (priceJO != null && priceJO.has("amountEuro")) priceJO.getLong("amountEuro")
                      else null

              val fuelPrice: FuelPrice =
                  FuelPrice(it, currency, amountEuro, ReliabilityLevel.TO_BE_DETERMINED)
              fuels.add(fuelPrice)
            }
          }
        }

        val openingHoursJO =
                if (propertyJO.has("openingHours")) propertyJO.getJSONObject("openingHours") else null
        val openingHoursArray: ArrayList<OpeningHour> = ArrayList<OpeningHour>()
        openingHoursJO?.let {
          // Days are keyed "1" to "7"
          for (i in 1..7) {
            // Missing days are skipped, so an object with keys "1" and "3" yields two entries, for
            // days 1 and 3.
            if (it.has("$i")) {
              val openingHourJO = openingHoursJO.getJSONObject("$i")
              val open = openingHourJO.getString("open")
              val close = openingHourJO.getString("close")
              val openingHour = OpeningHour(i, open, close)
              openingHoursArray.add(openingHour)
            }
          }
        }

        return@let FuelStation(
                stationId,
                stationLocation,
                stationName,
                address,
                country,
                services,
                fuels,
                openingHoursArray
        )
      }
      fuelStation?.let {
        fuelStations.add(it)
      }
    }
    return fuelStations
  }
}
