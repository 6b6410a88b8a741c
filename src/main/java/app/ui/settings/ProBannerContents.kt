package app.ui.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * The settings pro banner inside its AnimatedVisibility, in the call form SettingsProBanner uses:
 * the animated values are handed to [ProBannerContent] as states, which it reads while drawing.
 */
@Composable
fun AnimatedVisibilityScope.ProBannerContent(
    modifier: Modifier,
    onClose: ((IntSize) -> Unit)?,
    onProBannerClicked: () -> Unit,
    text: String,
    padding: Dp,
    bounce: Float,
    elevation: Dp,
) = ProBannerContent(
    modifier,
    onClose,
    onProBannerClicked,
    text,
    rememberUpdatedState(padding),
    rememberUpdatedState(bounce),
    rememberUpdatedState(elevation),
).invoke(this)
