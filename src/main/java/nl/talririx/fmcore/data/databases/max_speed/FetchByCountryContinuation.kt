package nl.talririx.fmcore.data.databases.max_speed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.models.data.max_speed.MaxSpeedMapper

@Suppress("UNCHECKED_CAST")
class FetchByCountryContinuation(
      private val source: Context,
      private val country: Int,
) {

    /**
     * Only obtaining the database runs on Dispatchers.IO. The country query and the mapping follow
     * in the caller's context.
     */
    suspend fun fetch() = MaxSpeedMapper().fromEntityList(
        withContext(Dispatchers.IO, MaxSpeedDatabaseLoader(source, null) as suspend CoroutineScope.() -> MaxSpeedDatabase)
            .maxSpeedDao()
            .getMaxSpeedsByCountry(country)
    )
}
