/*
 * Delegates to LoadPageCoroutine with page 1, which does the loading and updates the list and the
 * loader.
 */
package parkinghelpers

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.talririx.controllers.fragments.parking.general.ParkingHistoryFragment

/** Loads the parking history's first page (page 1). */
class LoadFirstPageCoroutine(
    private val fragment: ParkingHistoryFragment,
    private val context: Context,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is not used, and null is passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) = LoadPageCoroutine(fragment, context, 1, null).invoke(scope)
}
