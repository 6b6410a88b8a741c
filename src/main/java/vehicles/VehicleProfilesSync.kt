package vehicles

import android.content.Context
import caltavio.ActionHandler
import nl.talririx.fmcore.data.model.vehicle.ParseVehicleProfile

/**
 * Takes the vehicle profiles fetched from the account after trip logging is switched on: the
 * first becomes the trip logging profile of the drive state store. The mapping of the fetched
 * profiles is the one ActionHandler's profiles branch (kind 1, on a Context) does.
 */
fun onVehicleProfilesSynced(context: Context, profiles: List<ParseVehicleProfile>) {
    ActionHandler(context, 1).invoke(profiles)
}
