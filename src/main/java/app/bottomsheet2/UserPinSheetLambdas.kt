/*
 * Holds composable lambdas for the pin sheet as fields of an object, so each is created once and
 * shared by every caller. There is a close icon, a small green rounded check for animated
 * visibility content, and a preview of a single pin item whose check toggles on click.
 */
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
import nl.talririx.fmcore.models.enums.UserPin
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import app.design.composables.RoundedCheckIcon.RoundedCheck

object UserPinSheetLambdas {

    @JvmField
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_rounded),
            contentDescription = "close",
            modifier = Modifier
                .fillMaxSize(),
            tint = FMXTheme.colors.elementColors.primary.content
        )
    }

    /**
     * Draws a small RoundedCheck in fm_green with the onPrimary tint; its AnimatedVisibilityScope
     * receiver means it can only run inside AnimatedVisibility content.
     */
    val greenDivider: @Composable AnimatedVisibilityScope.() -> Unit =  {
        RoundedCheck(
            Modifier,
            FMXTheme.dimensions.iconSize.small,
            colorResource(R.color.fm_green),
            FMXTheme.colors.elementColors.onPrimary.tint
        )
    }

    /**
     * The visible flag is held in remember, starts false and flips on every click, so the check
     * alternates between hidden and shown.
     */
    val pinSheetPreview: @Composable () -> Unit = {
        val showCheck = remember { mutableStateOf(false) }
        BottomSheetUserPinItem(
            userPin = UserPin.DEFAULT_USER_PIN_WHITE,
            visible = showCheck.value,
            colored = true,
            onClick = {
                showCheck.value = showCheck.value.not()
            }
        )
    }
}
