/*
 * Holds reusable composable lambdas for icon slots. They are a themed close icon used by
 * CloseButton, an empty RowScope slot, and three identical open-in-new icons tinted with the link
 * colour. As top-level vals, each lambda is a single instance shared by every caller.
 */
package app.dash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import app.compose.wrappers2.AppTheme
import app.theme.ColorResources
import nl.talririx.R

/**
 * The icon size comes from the theme's iconSize, separate from the button size that CloseButton
 * sets, and the fixed "close" text is what accessibility services read.
 */
val closeIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_rounded),
        contentDescription = "close",
        modifier = Modifier
            .size(AppTheme.dimensions().sizes().iconSize()),
        tint = AppTheme.colors().icon().primary(),
    )
}
/**
 * This is an empty slot, so passing it where RowScope content is expected renders nothing.
 */
val topAppBarLambda: @Composable RowScope.() -> Unit = {}

/**
 * This uses the Material Icon rather than the Material3 one, with a null contentDescription so
 * accessibility services treat it as decorative, and its tint comes from the LocalColors
 * composition local.
 */
val openInNewLambda: @Composable RowScope.() -> Unit = {
    androidx.compose.material.Icon(
        painter = painterResource(id = R.drawable.ic_open_in_new),
        contentDescription = null,
        modifier = Modifier,
        tint = ColorResources.LocalColors.current.elementColors.icons.linkTint,
    )
}

/**
 * The body is identical to openInNewLambda.
 */
val openInNewLambda2: @Composable RowScope.() -> Unit = {
    androidx.compose.material.Icon(
        painter = painterResource(id = R.drawable.ic_open_in_new),
        contentDescription = null,
        modifier = Modifier,
        tint = ColorResources.LocalColors.current.elementColors.icons.linkTint,
    )
}

/**
 * The body is identical to openInNewLambda.
 */
val openInNewLambda3: @Composable RowScope.() -> Unit = {
    androidx.compose.material.Icon(
        painter = painterResource(id = R.drawable.ic_open_in_new),
        contentDescription = null,
        modifier = Modifier,
        tint = ColorResources.LocalColors.current.elementColors.icons.linkTint,
    )
}
