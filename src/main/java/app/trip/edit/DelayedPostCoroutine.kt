package app.trip.edit

import android.view.View
import app.binding.ScrollSettingsFormBinding
import kotlinx.coroutines.delay

internal suspend fun postAfterDelay(binding: ScrollSettingsFormBinding) {
    // Waits 200 ms, the same as the ChangeBounds duration, before scrolling to the bottom.
    delay(200)
    binding.innerScrollView.post { binding.innerScrollView.fullScroll(View.FOCUS_DOWN) }
}
