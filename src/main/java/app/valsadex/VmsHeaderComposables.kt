/*
 * Draws the VMS header's preview as two images placed inside a box that fills the header, both
 * anchored to its bottom centre and shifted by the same start padding, so that one sits above the
 * other.
 */
package app.valsadex

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.talririx.R

/** The VMS header item's fading content (moved here from WarningComposables, where the previews stay). */
object VmsHeaderComposables {

    /**
     * The content runs as an AnimatedVisibilityScope receiver, so it can be passed straight to
     * AnimatedVisibility, though it uses none of the scope's members.
     */
    val headerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Drawn first, so the later image covers it where they overlap; a bottom padding of
            // 150 dp puts it 70 dp above that image.
            Image(
                painterResource(R.drawable.ic_vms_preview_item_2), "",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 110.dp, bottom = 150.dp)
            )
            // Same alignment and 110 dp start offset as the image above, but 70 dp lower.
            Image(
                painterResource(R.drawable.ic_vms_preview_item), "",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 110.dp, bottom = 80.dp)
            )
        }
    }
}
