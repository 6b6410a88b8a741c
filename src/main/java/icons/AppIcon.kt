package icons

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.ColorResources.LocalColors
import nl.talririx.R

/** Where an [AppIcon] takes its art from. */
sealed class AppIconSource {
    /** One of the app's own glyphs. */
    class Glyph(val kind: Kind) : AppIconSource() {
        enum class Kind(@DrawableRes val drawable: Int) {
            Vibration(R.drawable.ic_vibration),
        }
    }
}

/** Draws [source] in the theme's icon colour. */
@Composable
fun AppIcon(modifier: Modifier = Modifier, source: AppIconSource) {
    val drawable = when (source) {
        is AppIconSource.Glyph -> source.kind.drawable
    }
    Icon(
        painter = painterResource(drawable),
        contentDescription = null,
        modifier = modifier,
        tint = LocalColors.current.listItemsArrowIcon,
    )
}
