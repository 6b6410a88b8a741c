package viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.data.enums.DestinationGroup
import routes.FavoriteDestinationsLoader
import kotlin.coroutines.Continuation

/**
 * The favourites list's load, run in the background: reads the stored favourites from
 * [repository] and hands them to [loader] on the main thread.
 */
class RegisterViewModel(
    private val loader: FavoriteDestinationsLoader,
    private val repository: DefaultDestinationRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val favorites = repository.getEntriesByGroup(DestinationGroup.FAVORITES).first()
        withContext(Dispatchers.Main) { loader(favorites) }
    }
}
