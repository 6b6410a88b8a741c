package app.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The step the privacy ("improve the app") dialog shows: its default page or the extra
 * information. Each selected step is sent to [model], which the dialog collects.
 */
class ModelFactory : ViewModel() {

    enum class Step { DEFAULT, EXTRA_INFORMATION }

    val screenChannel = Channel<Step>(Channel.CONFLATED)

    var screenState: Step = Step.DEFAULT
        private set

    val model: Flow<Step> = screenChannel.receiveAsFlow()

    fun select(step: Step) {
        screenState = step
        viewModelScope.launch { ScreenStateSender(this@ModelFactory)() }
    }
}
