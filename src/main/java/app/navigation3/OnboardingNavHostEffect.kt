package app.navigation3

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Loads the lowest plan price and the free trial availability concurrently into the given states
class OnboardingNavHostEffect(
    private val context: Context,
    private val labelState: MutableState<String?>,
    private val flagState: MutableState<Boolean?>,
) {
    /**
     * Both loads run as separate children of the caller's scope, so neither waits on the other;
     * this returns before either finishes.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { LoadStringEffect(context, labelState).invoke() }
        scope.launch { LoadFlagEffect(context, flagState).invoke() }
    }
}
