/*
 * Fetches the settings flag from the CitsServiceImpl instance for the view's context and returns
 * it, untyped, as the coroutine's result.
 */
package app.map2

import android.view.View
import app.cits3.CitsServiceImpl
import kotlinx.coroutines.CoroutineScope

class OnViewCreatedNavCoroutine(private val view: View) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val context = view.context

        return (CitsServiceImpl.getInstance(context) as CitsServiceImpl).fetchSettingsFlag()
    }
}
