package shared.app.core.managers.location

import android.content.Context
import android.location.Location
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.models.data.location.RoadInfoResult
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import roadinfo.RoadInfoExtendedLoader

/**
 * A road look-up run by doAsync on a background thread: the road and location name at [location]
 * (the road info service, as RoadInfoExtendedLoader asks it), handed to [callback] on the main
 * thread. Without a location nothing is looked up.
 */
class RoadInfoTask(
    private val context: Context,
    private val location: Location?,
    private val callback: (RoadInfoResult) -> Unit
) : (AnkoAsyncContext<RoadInfoLookup>) -> Unit {

    override fun invoke(async: AnkoAsyncContext<RoadInfoLookup>) {
        val at = location ?: return
        val result = runBlocking { RoadInfoExtendedLoader(context, at).load() }
        async.uiThread { callback(result) }
    }
}
