package session

import android.content.Context
import androidx.car.app.CarContext
import app.navigation5.RouteRequestManager
import app.routing.RouteService
import app.singleton.SingletonHolder
import nl.talririx.services.car.BaseCarAppService

/**
 * The route and car session that the phone screens, widgets and the route suggestion read. The
 * route calls go to the app's one route manager (RouteRequestManager holds the active route); the
 * current session is the car context the car service shares while Android Auto shows the app.
 */
class CarSessionStore private constructor(context: Context) : RouteService by RouteRequestManager.getInstance(context) {

    /** The car context of the running Android Auto session, or null while none runs. */
    fun currentSession(): CarContext? = BaseCarAppService.sharedCarContext

    companion object {
        @JvmField
        val holder = SingletonHolder(::CarSessionStore)

        fun getInstance(context: Context): CarSessionStore = holder.getInstance(context)
    }
}
