/*
 * Holds reusable composable content lambdas for icon slots. Being vals of an object, each lambda
 * is a single instance shared by every caller. Callers pass them straight into slot parameters,
 * for example the close icon in BackIconButton and the check icon in CropScreen.
 */
package app.profile

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon as MaterialIcon
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.AppTheme
import app.theme.ColorResources
import nl.talririx.R

object ComposableSingletons2 {
    /**
     * Close icon sized and tinted from AppTheme, so it follows the active theme wherever the
     * shared lambda is placed.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_rounded),
            contentDescription = "close",
            modifier = Modifier.size(AppTheme.dimensions().icons.size),
            tint = AppTheme.colors().elementColors.primary.content
        )
    }

    /**
     * Empty RowScope slot content that emits nothing, for app bar slots that need a lambda but no
     * items.
     */
    val topAppBarLambda: @Composable RowScope.() -> Unit = { }

    /**
     * Open-in-new icon tinted with the secondary accent read from LocalColors, not AppTheme.
     */
    val openInNewIconLambda: @Composable RowScope.() -> Unit = {
        MaterialIcon(
            painter = painterResource(R.drawable.ic_open_in_new),
            contentDescription = "",
            tint = ColorResources.LocalColors.current.elementColors.secondary.accent
        )
    }

    /**
     * Same icon, but requiredWidth(IntrinsicSize.Max) forces the width to the icon's maximum
     * intrinsic width, ignoring narrower constraints from the row.
     */
    val openInNewIntrinsicLambda: @Composable RowScope.() -> Unit = {
        MaterialIcon(
            painter = painterResource(R.drawable.ic_open_in_new),
            contentDescription = "",
            modifier = Modifier.requiredWidth(IntrinsicSize.Max),
            tint = ColorResources.LocalColors.current.elementColors.secondary.accent
        )
    }

    /**
     * Same body as openInNewIconLambda, kept as its own instance.
     */
    val openInNewTextLambda: @Composable RowScope.() -> Unit = {
        MaterialIcon(
            painter = painterResource(R.drawable.ic_open_in_new),
            contentDescription = "",
            tint = ColorResources.LocalColors.current.elementColors.secondary.accent
        )
    }

    /** The crop screen's check button icon. */
    val checkIconLambda: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_check_round), contentDescription = "")
    }
}
