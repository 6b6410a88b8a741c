package el

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import viewmodels.InviteViewModel

/**
 * The invite screen's load of the invite details, launched as a coroutine's block in the view
 * model's scope (InviteMainFragment).
 */
class InviteViewModelLoader(
    private val viewModel: InviteViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reload()
    }
}
