/*
 * Runs the road-info request on the IO dispatcher, then passes its result to the callback on the
 * main dispatcher, so load must be called from a coroutine and the callback may touch the UI.
 */
package roadinfo

import android.content.Context
import android.location.Location
import nl.talririx.fmcore.models.data.location.RoadInfoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoadInfoAsyncLoader(
    private val context: Context,
    private val location: Location,
    private val callback: (RoadInfoResult) -> Unit
) {
    suspend fun load() {
        val result = withContext(Dispatchers.IO) {
            val innerLoader = RoadInfoExtendedLoader(context, location)
            innerLoader.load()
        }

        withContext(Dispatchers.Main) {
            callback.invoke(result)
        }
    }
}
