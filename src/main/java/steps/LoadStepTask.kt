package steps

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The payment step's load, launched in its view model's scope: [StepViewModel.load]. The last
 * constructor argument is the continuation the compiled coroutine took (null).
 */
class LoadStepTask(
    private val viewModel: StepViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load()
}
