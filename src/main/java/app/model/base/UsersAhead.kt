package app.model.base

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

    /**
     * Sums the string-encoded "u" fields. For example, [{"u":"3"},{"u":"4"},{}] gives 7, and an
     * empty array gives 0.
     */
    fun parseUsersAhead(jsonArray: JSONArray) {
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

    init {
        // A timestamp of -1 marks a value that was never set.
        timestamp = -1
    }
}
