package improvefm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The step the "help improve the app" dialog shows: the first question (DEFAULT) or the extra
 * information about what is shared (EXTRA_INFORMATION). The dialog starts on DEFAULT.
 */
class ImproveFmViewModel : ViewModel() {

    enum class Step { DEFAULT, EXTRA_INFORMATION }

    private val mutableModel = MutableStateFlow(Step.DEFAULT)
    val model: StateFlow<Step> = mutableModel.asStateFlow()

    fun select(step: Step) {
        mutableModel.value = step
    }
}
