/*
 * Pads the bottom of a layout by the system navigation bar height minus the current keyboard (IME)
 * inset, never below zero, and animates changes to that padding. The bar height is read by name
 * from the platform dimension resources, while the keyboard inset is read from WindowInsets.ime on
 * every composition.
 */
package app.overlay.anchor

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

object NavigationBarPaddingModifier {
    @SuppressLint("DiscouragedApi")
    private fun Modifier.navigationBarPadding(): Modifier =
        composed {
            val density = LocalDensity.current
            val windowInsets by rememberUpdatedState(WindowInsets.ime)
            val resources = Resources.getSystem()
            val resourceId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the name is not found, and reading id 0 here throws
            // Resources.NotFoundException.
            val systemNavigationBarSize = resources.getDimensionPixelSize(resourceId)

            // With a 48 dp bar, a hidden keyboard gives 48 dp of padding. A 300 dp keyboard gives
            // -252 dp, which is clamped to 0.
            val navbarInset =
                ((with(density) { systemNavigationBarSize.toDp() }) - (with(density) { windowInsets.getBottom(this).toDp() })).coerceAtLeast(
                    0.dp
                )

            // This smooths the jump when the keyboard opens or closes instead of snapping the
            // padding to its new value.
            val animatedNavigationBarInset = animateDpAsState(navbarInset)

            this.padding(bottom = animatedNavigationBarInset.value)
        }
}
