/*
 * Records a use of the map screen's current route destination on click by raising its usage count
 * by one and setting its last-used time to now, in the database on an IO coroutine. Nothing
 * happens without a current route.
 */
package app.car.screens

import androidx.car.app.model.OnClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository

class ItemClickListener(val screen: CarMapScreen) : OnClickListener {

    override fun onClick() {
        screen.currentRoute?.let { route ->
            val repository = DefaultDestinationRepository(screen.carContext)
            val destinationId = route.destinationId
            // Fire-and-forget; if no stored destination has that id, nothing changes.
            CoroutineScope(Dispatchers.IO).launch {
                repository.destinationDao.getDestinationById(destinationId.toLong())
                    ?.let { dbDest ->
                        dbDest.usageCount = dbDest.usageCount + 1
                        dbDest.timeMillisec = System.currentTimeMillis()
                        repository.update(dbDest)
                    }
            }
        }
    }
}
