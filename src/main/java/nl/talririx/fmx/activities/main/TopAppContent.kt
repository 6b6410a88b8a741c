package nl.talririx.fmx.activities.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.lambdas.ScreenLambda2
import app.lambdas.ScreenOutLambda

/**
 * Slides the app top bar content in while it is visible and neither the closed
 * nor a detail screen is shown.
 */
class TopAppContent(private val visibleState: State<Boolean>, private val sheetState: State<MainViewModel.ScreenSize>, private val activity: MainActivity, private val tabState: State<MainViewModel.OverlayMode>) : Function2<Any?, Any?, Any?> {

    @Composable
    operator fun invoke() {
        // Reading these State values during composition makes visibility recompute whenever either
        // of them changes.
        val isVisible = visibleState.value
        val currentSheetState = sheetState
        // The top content shows only when the flag is true and the screen is neither Closed nor a
        // Detail. Detail is matched by type, so every Detail instance hides it.
        AnimatedVisibility(
            visible = isVisible && currentSheetState.value != MainViewModel.ScreenSize.Closed && currentSheetState.value !is MainViewModel.ScreenSize.Detail,
            modifier = Modifier.fillMaxWidth(),
            enter = slideInVertically(initialOffsetY = @Suppress("UNCHECKED_CAST") (ScreenLambda2(3) as (Int) -> Int)),
            exit = slideOutVertically(targetOffsetY = @Suppress("UNCHECKED_CAST") (ScreenOutLambda(3) as (Int) -> Int))
        ) {
            // with brings the presenter's extension invoke into scope so it can run with this
            // AnimatedVisibility content as its receiver.
            with(AnimatedContentPresenter(activity, tabState)) {
                invoke()
            }
        }
    }

    /** The compiled lambda form that TopAppContentLambda hands to rememberComposableLambda: the composer and its change flags. */
    private val content: @Composable () -> Unit = { this() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
}
