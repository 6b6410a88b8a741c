/*
 * Draws a top bar inside a full-width Box: a close button centred vertically at the start, a bold
 * one-line title in the centre and, when a muted flag is present, a mute toggle at the end. The
 * muted argument only seeds saveable state on first composition, so later values passed by the
 * caller do not replace it. The toggle's click handler is built from the current flag, the
 * caller's callback and that state holder. The flag also picks the icon and tint.
 */
package app.report.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.theme.ColorResources.LocalColors
import nl.talririx.R
import app.theme.horizontalPadding
import app.theme.largeSpacing
import app.theme.mediumSpacing
import app.theme.onSurfaceColor

@Composable
fun ReportDetailsTopBar(
    modifier: Modifier = Modifier,
    text: String,
    muted: Boolean?,
    onMutedClicked: (Boolean) -> Unit,
    onClose: () -> Unit
) {
    // rememberSaveable has no keys here, so the initial muted value is kept across recompositions
    // and saved-state restoration even if the caller later passes a different one.
    val mutedState: MutableState<Boolean?> = rememberSaveable { mutableStateOf(muted) }
    Box(
        modifier = modifier
            .padding(horizontal = largeSpacing(), vertical = 0.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // onClose is passed straight through. The button is a large icon size and shows the shared
        // closeIconLambda, which fills that size.
        IconButton(
            onClick = onClose,
            modifier = Modifier.padding(start = mediumSpacing())
                .size(AppTheme.dimensions().iconSizes().large()).align(Alignment.CenterStart),
            content = closeIconLambda
        )

        // An empty title is made fully transparent rather than removed, so the Text stays in the
        // layout. A long title is cut to one line with an ellipsis.
        Text(
            text = text,
            modifier = Modifier
                .alpha(alpha = if (text.isNotEmpty()) 1f else 0f)
                .align(Alignment.Center)
                .padding(start = horizontalPadding(), end = horizontalPadding()),
            color = onSurfaceColor(),
            fontSize = 22.sp,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
            lineHeight = 26.63.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // A null flag, from the start or set later through the state holder, leaves out the mute
        // button entirely. The shadowing muted here is the current state value, not the parameter.
        mutedState.value?.let { muted ->
            IconButton(
                modifier = Modifier.size(AppTheme.dimensions().iconSizes().regular()).align(Alignment.CenterEnd),
                onClick = remember(mutedState, muted, onMutedClicked) {
                    ToggleAction(
                        muted,
                        onMutedClicked,
                        mutedState
                    )
                },
                content = {
                    Icon(
                        painter = painterResource(
                            id =
                                if (muted) R.drawable.baseline_volume_off_24 else R.drawable.baseline_volume_up_24
                        ),
                        contentDescription = "mute",
                        tint = if (muted) LocalColors.current.scheme().icon().secondary else LocalColors.current.scheme().icon().primary
                    )
                }
            )
        }
    }
}

/**
 * The close button's icon; it fills the size the button gives it.
 */
internal val closeIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_rounded),
        contentDescription = "close",
        modifier = Modifier.fillMaxSize(),
        tint = LocalColors.current.elementColors.grayShades.primary
    )
}
