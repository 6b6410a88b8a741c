/*
 * Runs two local mock web servers whose dispatchers build each answer from the request itself, and
 * points the app's suggest and routing base-URL settings at them. start() installs both
 * dispatchers, starts the servers and only then writes their URLs into preferences. Each suggest
 * body and each routing path is recorded under a lock on its list before the answer is built, so
 * tests can inspect them afterwards. at() only sets the cached last location, so it is independent
 * of start(), and shutdown() stops both servers.
 */
package app.route

import android.location.Location
import androidx.preference.PreferenceManager
import app.location.cache.LocationCache
import app.navigation.NavigationManager2
import app.navigation5.RouteRequestManager
import app.suggest.SuggestClientFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils
import org.robolectric.RuntimeEnvironment

/**
 * The destination-suggestion server and the routing server on this machine (free ports), set as
 * the app's base-URL settings. Each answers from the request's own coordinates: two suggestions
 * near the position the search is sent from; two route options (one leg: a turn halfway, then the
 * arrival) from the start to the destination of the directions request.
 */
class LocalRouteServers {
    val suggest = MockWebServer()
    val routing = MockWebServer()
    /**
     * Filled on the server's thread, so readers should lock the list, as the dispatcher does when
     * it adds to it.
     */
    val suggestRequests = mutableListOf<JSONObject>()
    val routingPaths = mutableListOf<String>()

    fun start(): LocalRouteServers {
        suggest.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The body can be read only once, so it is parsed and recorded first; searches
                // that get an empty answer are recorded too.
                val body = JSONObject(request.body.readUtf8()).also { synchronized(suggestRequests) { suggestRequests += it } }
                val text = body.getString("suggest")
                // an empty answer for a search that finds nothing
                if (text.startsWith("zz")) return json("[]")
                val lat = body.getDouble("latitude")
                val lng = body.getDouble("longitude")
                val results = JSONArray()
                // Example: "Utrecht" sent from 52.09, 5.11 gives "Utrecht Centraal" at 52.11, 5.13
                // and "Utrecht Domplein" at 52.13, 5.15.
                listOf("Centraal" to 0.02, "Domplein" to 0.04).forEach { (name, offset) ->
                    results.put(JSONObject().put("latitude", lat + offset).put("longitude", lng + offset)
                        .put("description", "$text $name").put("searchString", text).put("country_code", "NL").put("name", "$text $name"))
                }
                return json(results.toString())
            }
        }
        routing.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.also { synchronized(routingPaths) { routingPaths += it } }
                // The last path segment before the query holds longitude,latitude pairs split by
                // ';'; for example "5.11,52.09;5.13,52.11" gives from (5.11, 52.09) and to (5.13,
                // 52.11); fewer than two pairs throws, and any further pairs are ignored.
                val (from, to) = path.substringAfterLast('/').substringBefore('?').split(';').map {
                    val (lng, lat) = it.split(',').map(String::toDouble)
                    Point.fromLngLat(lng, lat)
                }
                return json(directions(from, to))
            }
        }
        suggest.start()
        routing.start()
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the setting is in place before start() returns.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(SuggestClientFactory.SUGGEST_BASE_URL, suggest.url("/").toString()).commit()
        // the routing manager is the app's one instance and reads the setting through its own context
        val manager = alerts2.ServiceLocator.getNorsavexSettings(app) as NavigationManager2
        PreferenceManager.getDefaultSharedPreferences(manager.context).edit()
            .putString(RouteRequestManager.ROUTING_BASE_URL, routing.url("/routing/").toString()).commit()
        return this
    }

    fun shutdown() {
        suggest.shutdown()
        routing.shutdown()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun directions(from: Point, to: Point): String {
        // The midpoint keeps the start's latitude, so the first step runs east or west and the
        // second turns toward the destination.
        val mid = Point.fromLngLat((from.longitude() + to.longitude()) / 2, from.latitude())
        val half1 = distance(from, mid)
        val half2 = distance(mid, to)
        // Duration and weight assume 20 m/s, so a 1000 m step takes 50 s.
        fun step(a: Point, b: Point, meters: Double, type: String, modifier: String?, banner: String) = JSONObject()
            .put("distance", meters).put("duration", meters / 20).put("name", banner).put("mode", "driving").put("weight", meters / 20)
            .put("geometry", PolylineUtils.encode(listOf(a, b), 6))
            .put("maneuver", JSONObject().put("location", JSONArray().put(a.longitude()).put(a.latitude())).put("type", type).apply { modifier?.let { put("modifier", it) } }.put("instruction", banner))
            .put("bannerInstructions", JSONArray().put(JSONObject().put("distanceAlongGeometry", meters)
                .put("primary", JSONObject().put("text", banner).put("type", if (type == "depart") "turn" else "arrive").put("modifier", "right"))))
            .put("voiceInstructions", JSONArray())
        val routes = JSONArray()
        // The second option is 1.2 times longer and slower, so the first option is always the
        // shortest.
        for (extra in listOf(1.0, 1.2)) {
            val steps = JSONArray()
                .put(step(from, mid, half1 * extra, "depart", null, "Domstraat"))
                .put(step(mid, to, half2 * extra, "turn", "right", "Neude"))
                .put(step(to, to, 0.0, "arrive", null, "Neude"))
            val meters = (half1 + half2) * extra
            routes.put(JSONObject().put("distance", meters).put("duration", meters / 20).put("weight", meters / 20)
                .put("geometry", PolylineUtils.encode(listOf(from, mid, to), 6))
                .put("legs", JSONArray().put(JSONObject().put("distance", meters).put("duration", meters / 20).put("summary", "Domstraat").put("steps", steps))))
        }
        return JSONObject().put("code", "Ok").put("uuid", "local-1").put("routes", routes).toString()
    }

    /**
     * distanceBetween writes the result in metres into out[0].
     */
    private fun distance(a: Point, b: Point): Double {
        val out = FloatArray(1)
        Location.distanceBetween(a.latitude(), a.longitude(), b.latitude(), b.longitude(), out)
        return out[0].toDouble()
    }

    companion object {
        /** The user's position, as the location service last had it. */
        fun at(lat: Double, lng: Double) {
            // The time is set to now, and a bearing of 90 points east.
            LocationCache.lastLocation = Location("gps").apply { latitude = lat; longitude = lng; bearing = 90f; time = System.currentTimeMillis() }
        }
    }
}
