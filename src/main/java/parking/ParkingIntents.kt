package parking

import android.content.Context
import android.content.Intent
import nl.talririx.controllers.activities.parking.ParkingActivity

/** Intents that open the parking screen. */
object ParkingIntents {
    /**
     * Opens ParkingActivity; a non-null [action] is one of the screens it routes to (e.g.
     * "OpenParkingLocationFragment"), null opens its start screen. [defaults] is the mask of
     * defaulted arguments the compiled callers pass (the drawer passes 6); it changes nothing.
     */
    fun createIntent(context: Context, action: String?, defaults: Int): Intent =
        Intent(context, ParkingActivity::class.java).apply { if (action != null) this.action = action }
}
