/*
 * Keeps the latest count of users ahead as a timed item. setUsersAhead stores the count, sends it
 * on busUsersAhead and stamps the time. parseUsersAhead builds the count from a reply array, and
 * requestUsersAhead runs the request inside a child coroutine scope.
 */
package app.model.base

import android.content.Context
import android.location.Location
import kotlinx.coroutines.coroutineScope
import logging2.AppLogger
import nl.talririx.fmcore.models.eventbuses.busUsersAhead
import org.json.JSONArray
import org.json.JSONException

object UsersAhead : AbstractTimedItem() {

    var usersAhead: Int? = null
        private set

    fun setUsersAhead(usersAhead: Int?) {
        this.usersAhead = usersAhead
        busUsersAhead.send(usersAhead)
        timestamp = System.currentTimeMillis()
        AppLogger.logWithLabel(javaClass.simpleName, "Updated users ahead: $usersAhead")
    }

    fun parseUsersAhead(jsonArray: JSONArray) {
        // Sums the "u" values; objects without "u" add nothing, so an empty array gives 0 and
        // [{"u":"2"},{},{"u":"3"}] gives 5.
        var usersAhead = 0
        try {
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                if (jsonObject.has("u")) {
                    usersAhead += jsonObject.getString("u").toInt()
                }
            }
        } catch (ex: JSONException) {
            // the sum counted so far is kept
        }
        setUsersAhead(usersAhead)
    }

    /**
     * Asks the users-ahead server how many users drive ahead on [road] from [location]; the answer
     * goes through parseUsersAhead.
     */
    suspend fun requestUsersAhead(context: Context, road: String, location: Location) = coroutineScope {
        UsersAheadManagerImpl(this, context, road, location).updateUsersAhead()
    }

    init {
        // Until the first setUsersAhead call the timestamp stays at -1.
        timestamp = -1
    }
}
