package routesearch

import android.content.Context
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * The destination history as the search screens use it (RegisterViewModel.getDestinationDatabase):
 * a lookup by id that answers on the main thread, saving, and the latest destination of a group.
 */
class SearchDestinationStore(context: Context) {
    private val repository = DefaultDestinationRepository(context)

    /** Looks the destination up on the IO dispatcher and hands the row (null when none) to [callback] on main. */
    fun loadDestination(destinationID: Long, callback: (Destination?) -> Unit) {
        CoroutineLauncher.launch(Dispatchers.Main) {
            val loaded = withContext(Dispatchers.IO) { repository.destinationDao.getDestinationById(destinationID) }
            callback(loaded)
        }
    }

    fun save(destination: Destination) = repository.update(destination)

    suspend fun getDestinationForGroup(databaseEnum: Int): Destination? = repository.getLatestByGroup(databaseEnum)
}
