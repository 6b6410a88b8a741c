/*
 * Scrolls to the bottom once for each ScrollState, because scrollTo clamps Int.MAX_VALUE to the
 * real maximum.
 */
package settings.sound

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ScrollToEndEffect(scroller: ScrollState) {
    LaunchedEffect(scroller) {
        scroller.scrollTo(Int.MAX_VALUE)
    }
}
