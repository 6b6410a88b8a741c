package banners

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.banner.DeviceBanner

/** The banner that promotes the hardware device where a setting needs it; a tap calls [onClick]. */
@Composable
fun HardwarePromotionBanner(
    onClick: () -> Unit,
    modifier: Modifier?,
) {
    Box(modifier = modifier ?: Modifier) {
        DeviceBanner(onClick)
    }
}
