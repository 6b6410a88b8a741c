package app.design.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object OnLifecycleEventEffect {
    /**
     * Forwards every lifecycle event of the composition's current owner to onEvent until this
     * leaves the composition. A new onEvent applies without re-registering.
     */
    @Composable
    fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
        // Safely update the current `onEvent` lambda when a new one is provided
        val currentOnEvent by rememberUpdatedState(onEvent)
        // If `lifecycleOwner` changes, dispose and reset the effect
        val lifecycleOwner = LocalLifecycleOwner.current
        // Adding an observer replays events up to the owner's current state, so onEvent may get
        // ON_CREATE, ON_START and ON_RESUME at once.
        DisposableEffect(lifecycleOwner) {
            // Create an observer that triggers our remembered callback
            val observer = LifecycleEventObserver { owner, event ->
                currentOnEvent(owner, event)
            }
            // Add the observer to the lifecycle
            lifecycleOwner.lifecycle.addObserver(observer)
            // When the effect leaves the Composition, remove the observer
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}

/** The effect as the screens that import it from the package call it. */
@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) =
    OnLifecycleEventEffect.OnLifecycleEvent(onEvent)

/** The same effect under the name some screens call it by. */
@Composable
fun OnLifecycleEventEffect(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) =
    OnLifecycleEventEffect.OnLifecycleEvent(onEvent)
