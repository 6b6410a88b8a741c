package nl.talririx.fmcore.data.databases

import android.content.Context
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.models.data.destinations.Destination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import nl.talririx.fmcore.data.enums.DestinationGroup
import destinations.syncDestinationGroups

/**
 * Access to the data source for the destination history.
 */
class DefaultDestinationRepository(context: Context) {
    val destinationDao = DestinationDatabase.getInstance(context).destinationDao()
    private val appContext = context.applicationContext

    suspend fun clearDestinations() {
        destinationDao.deleteTypeSixDestinations()
    }

    /** The destinations of [group], newest first, read once on IO when collected. */
    fun getEntriesByGroup(group: DestinationGroup): Flow<List<Destination>> =
        flow { emit(destinationDao.getDestinationsByGroup(group.databaseEnum)) }.flowOn(Dispatchers.IO)

    /** The home or work destination saved last, or null. */
    suspend fun getLatestByGroup(databaseEnum: Int): Destination? = destinationDao.getLatestByGroup(databaseEnum)

    /** Looks up the destination with [id] on IO and hands it (null when none) to [callback] on that thread. */
    fun getDestination(id: Int, callback: (Destination?) -> Unit) {
        CoroutineLauncher.launch(Dispatchers.IO) { callback(destinationDao.getDestinationById(id.toLong())) }
    }

    /**
     * Reads the home and work destinations (the newest [limit] of each, home first) on IO and hands
     * them to [callback] on the main thread (the route planner widget's start).
     */
    fun loadDestinations(limit: Int, callback: (List<Destination>) -> Unit) {
        CoroutineLauncher.launch(Dispatchers.Main) {
            val destinations = kotlinx.coroutines.withContext(Dispatchers.IO) {
                listOf(DestinationGroup.HOME, DestinationGroup.WORK)
                    .flatMap { destinationDao.getDestinationsByGroup(it.databaseEnum).take(limit) }
            }
            callback(destinations)
        }
    }

    // UPDATE
    fun update(destination: Destination) {
        // Fire-and-forget on IO: the caller does not wait, and failures are not reported back.
        CoroutineLauncher.launch(Dispatchers.IO) {
            // ID 0 means the destination is not yet stored. Reusing the ID of a row with the same
            // locationName updates that row instead of inserting a duplicate.
            if (destination.destinationID == 0L) {
                val existingItem = destinationDao.getDestinationByName(destination.locationName)
                existingItem?.let {
                    destination.destinationID = it.destinationID
                }
            }
            // The timestamp is refreshed on every update.
            destination.timeMillisec = System.currentTimeMillis()
            val rowUpdated = destinationDao.updateDestination(destination)
            // Zero updated rows means no row has this ID, so the destination is inserted instead.
            if (rowUpdated == 0) {
                destinationDao.insertDestination(destination)
            }
            // A home or work address saved: the launcher's shortcuts follow the stored groups.
            if (destination.destinationGroupEnum == DestinationGroup.HOME.databaseEnum || destination.destinationGroupEnum == DestinationGroup.WORK.databaseEnum) {
                syncDestinationGroups(appContext)
            }
        }
    }
}
