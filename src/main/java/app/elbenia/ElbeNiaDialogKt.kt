/*
 * Shows a fading panel driven by the ui state flow of ElbeNiaDialogViewModel, plus three full-size
 * leaf layouts. ElbeNiaDialog collects the flow and maps its DownloadStatus to visibility. On
 * Starting it also plays a sound and logs an analytics event, each guarded by a flag on the view
 * model. The panel's body is built by ElbeNiaAlertContent. ElbeNiaErrorText, ElbeNiaLoader and
 * ElbeNiaDefaultContent center an error message, a progress bar, and the promotional texts with an
 * optional image.
 */
@file:JvmName("ElbeNiaDialogKt")
package app.elbenia

import android.app.Activity
import androidx.annotation.DrawableRes
import app.theme.contentColor
import app.theme.horizontalPadding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import app.theme.screenPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio.AppSettingsProvider
import text.Analytics
import app.compose.wrappers2.AppTheme
import nl.talririx.fmcore.data.model.StringParam
import app.theme.bodyLineHeight
import app.theme.labelFontSize

/**
 * Recomposes on every emission of uiStateFlow; the download status alone decides visibility, and
 * the content is built inside AnimatedVisibility so it fades in and out.
 */
@Composable
fun ElbeNiaDialog(
    modifier: Modifier = Modifier,
    viewModel: ElbeNiaDialogViewModel,
    activity: Activity? = null
) {
    val context = LocalContext.current
    val state by viewModel.uiStateFlow.collectAsState()
    val elbeNia = state.elbeNia

    val dialogBackground = elbeNia.getDialogBackground()
    // The saved false is only a starting value, because the when below reassigns isVisible on
    // every composition, so visibility always follows the current status.
    var isVisible by rememberSaveable { mutableStateOf(false) }

    // Idle and Expired hide the panel, and every other status shows it. For example, moving from
    // Downloading to Expired switches visible to false and fades the content out.
    isVisible = when (state.state) {
        ElbeNiaDialogViewModel.DownloadStatus.Idle,
        ElbeNiaDialogViewModel.DownloadStatus.Expired -> false

        is ElbeNiaDialogViewModel.DownloadStatus.Completed,
        is ElbeNiaDialogViewModel.DownloadStatus.DownloadFailed,
        is ElbeNiaDialogViewModel.DownloadStatus.Downloading -> true

        is ElbeNiaDialogViewModel.DownloadStatus.Starting -> {
            // The promotion sound is played only once per view model
            if (!viewModel.completed) {
                // Reads the view model's uiState directly rather than the collected state; a null
                // sound skips playback but still sets the flag.
                val sound = viewModel.uiState.value.elbeNia.getPromotionSound()
                if (sound != null) {
                    AppSettingsProvider.getInstance(viewModel.application).speak(sound.fileName, message = null)
                }
                viewModel.completed = true
            }

            // The banner impression is logged only once per view model
            if (!viewModel.dismissed) {
                // The event carries the iapIdentifier as text, so a null identifier is sent as the
                // string "null".
                Analytics.logEvent(
                    viewModel.application,
                    "elbenia_banner_shown",
                    StringParam("status", "open banner"),
                    StringParam("elbenia", viewModel.uiState.value.elbeNia.iapIdentifier.toString())
                )
                viewModel.dismissed = true
            }

            // Starting also shows the panel. The two side effects above run during composition, so
            // the flags are what keep recomposition from repeating them.
            true
        }
    }

    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // ElbeNiaAlertContent returns a function that is applied to the AnimatedVisibility scope
        // through this; it receives a second collectAsState of the same flow.
        ElbeNiaAlertContent(modifier, viewModel, dialogBackground, elbeNia, context, viewModel.uiStateFlow.collectAsState(), activity)(this)
    }

}

/**
 * The outer Box fills the available space and centers the text; the caller's modifier applies only
 * to the Text.
 */
@Composable
fun ElbeNiaErrorText(
    modifier: Modifier = Modifier,
    errorText: String,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = modifier,
            text = errorText,
            color = AppTheme.colorPalette.default.primaryText.color,
            fontSize = labelFontSize(),
            fontWeight = FontWeight(500),
            lineHeight = bodyLineHeight(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Progress is passed to LinearProgressIndicator, which treats it as a fraction, so 0.5f fills half
 * of the 100dp track.
 */
@Composable
fun ElbeNiaLoader(
    modifier: Modifier = Modifier,
    progress: Float
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The track reuses the content color at 25% alpha, so the filled part and the track differ
        // only in opacity.
        LinearProgressIndicator(
            modifier = Modifier
                .width(100.dp)
                .height(3.dp)
                .clip(CircleShape),
            progress = progress,
            color = contentColor(),
            trackColor = contentColor().copy(.25f)
        )
    }
}

/**
 * Uses a two-part vertical layout: the texts take all height left over after the optional image,
 * which sits at the bottom.
 */
@Composable
fun ElbeNiaDefaultContent(
    modifier: Modifier = Modifier,
    bigText: String,
    text: String,
    description: String?,
    @DrawableRes iconResId: Int?,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets this column take the remaining height, and the texts are centered
        // vertically within it.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = screenPadding()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The headline is held to one line and ellipsized, so a long value never pushes the
            // other texts down.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = bigText,
                color = contentColor(),
                fontSize = 48.sp,
                textAlign = TextAlign.Center,
                lineHeight = 57.28.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                fontWeight = FontWeight.W700
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.dimensions.spacing.small),
                text = text,
                color = contentColor(),
                fontSize = bodyLineHeight(),
                textAlign = TextAlign.Center,
                lineHeight = 28.64.sp,
                overflow = TextOverflow.Ellipsis,
                fontWeight = FontWeight(500)
            )
            // A null description adds no third line, and the spacing above the other texts stays
            // unchanged.
            description?.run {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 7.dp),
                    text = this,
                    color = contentColor(),
                    fontSize = labelFontSize(),
                    textAlign = TextAlign.Center,
                    lineHeight = bodyLineHeight(),
                    fontWeight = FontWeight(400)
                )
            }
        }

        // Null or 0 adds no image, since 0 is never a valid Android resource ID; this@run below is
        // the checked ID.
        iconResId?.takeIf { it != 0 }?.run {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding()),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The image is capped at 157dp tall and has no content description, so
                // accessibility services skip it.
                Image(
                    painter = painterResource(this@run),
                    contentDescription = null,
                    modifier = Modifier.heightIn(max = 157.dp)
                )
            }
        }
    }
}
