package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the app runs its background work on (smiley visibility, trip dialogs). */
object AppDispatchers {
    val background: CoroutineDispatcher = Dispatchers.Default
}
