package nl.talririx.fmcore.data.databases.max_speed

import android.content.Context
import app.data.PaddingWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.models.data.max_speed.MaxSpeedMapper

class FetchByCountryContinuation(
      private val source: PaddingWriter,
      private val country: Int,
) {

    /**
     * Only obtaining the database runs on Dispatchers.IO. The country query and the mapping follow
     * in the caller's context. source.context must be a Context, or the cast throws.
     */
    suspend fun fetch() = MaxSpeedMapper().fromEntityList(
        withContext(Dispatchers.IO, MaxSpeedDatabaseLoader(source.context as Context))
            .maxSpeedDao()
            .getMaxSpeedsByCountry(country)
    )
}
