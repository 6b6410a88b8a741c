/*
 * Scrolls the inner scroll view to its bottom 200 ms after it starts, run as a coroutine body that
 * ignores its scope.
 */
package app.trip.edit

import android.view.View
import app.binding.ScrollSettingsFormBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun postAfterDelay(binding: ScrollSettingsFormBinding) {
    delay(200)
    // post runs the scroll on the view's UI thread after messages already queued there, whatever
    // thread the delay resumes on.
    binding.innerScrollView.post { binding.innerScrollView.fullScroll(View.FOCUS_DOWN) }
}

/** The focus listener's delayed scroll (TripFocusListener), as a coroutine body: [postAfterDelay]. */
internal class DelayedPostCoroutine(
    private val binding: ScrollSettingsFormBinding,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = postAfterDelay(binding)
}
