package app.bottomsheet2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.AppTheme
import app.design.composables.RoundedCheckIcon
import app.theme.ColorResources.LocalColors as LocalAppColors
import nl.talririx.R
import nl.talririx.models.enums.AppIcon
import app.theme.contentColor

/**
 * Shared composable lambdas, created once and reused on every recomposition.
 */
object AppIconBottomSheetComposables {

    // A field, since AppIconSheetButtonContent (Java) reads it as one.
    @JvmField
    val closeIconLambda: @Composable () -> Unit = {
        // The close icon fills its parent and takes the primary icon colour from
        // LocalAppColors at composition time.
        Icon(
            painter = painterResource(R.drawable.ic_close_rounded),
            contentDescription = "close",
            modifier = Modifier.fillMaxSize(),
            tint = LocalAppColors.current.content().icon().normal(),
        )
    }

    /**
     * Unlike the other two bodies, this one has no skip check. It always draws when invoked, and
     * the visibility scope is not used.
     */
    val greenIndicatorLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        // Green rounded check at the theme icon size.
        RoundedCheckIcon.RoundedCheck(
            size = AppTheme.dimensions().sizes().iconSize(),
            backgroundColor = colorResource(R.color.fm_green),
            iconColor = contentColor(),
        )
    }

    val pickerLambda: @Composable () -> Unit = {
        // Remembered, so the selection survives recomposition. It starts unselected.
        val selected =
            remember {
                mutableStateOf(false)
            }
        // The icon is fixed. The click is the only writer of selected, so tapping toggles the
        // item locally.
        BottomSheetAppIconItem(
            appIcon = AppIcon.FM_SIMPLE_BLUE,
            selected = selected.value,
            enabled = true,
            onClick = {
                selected.value = !selected.value
            },
        )
    }
}
