/*
 * Draws the sound pack dialog body: a close button at the top, a status area, a main action
 * button, and a progress or error slot below it. Each part is chosen from uiState.value.state, so
 * the view recomposes as ElbeNiaDialogViewModel changes the status. The main button's click goes
 * to ElbeNiaActionHandler, which reads the same state, so the label shown and the action taken
 * stay matched for each status.
 */
package app.elbenia

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.screenPadding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.language.LocaleStringResources
import app.talrilio.LayoutHelpers
import app.elbenia.ElbeNiaDialogViewModel.DownloadStatus
import app.elbenia.ElbeNiaDialogViewModel.ElbeNiaDialogState
import app.ui.buttons.fmButton
import app.compose.wrappers2.AppTheme
import nl.talririx.R
import nl.talririx.models.enums.SoundPacks

class ElbeNiaDialogContent2(
    private val painter: Painter?,
    private val elbeNia: SoundPacks,
    private val viewModel: ElbeNiaDialogViewModel,
    private val context: Context,
    private val uiState: State<ElbeNiaDialogState>,
    private val activity: Activity?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Theme padding is applied before clipping, so the rounded corners and the background
        // drawn by modifier1 sit inside the padded area.
        val modifier = LayoutHelpers.applyThemePadding(Modifier.fillMaxSize())
            .clip(RoundedCornerShape(10.dp))
        // Without a painter the sound pack's gradient is drawn as background
        val modifier1 = painter?.let {
            // With a painter, the image is cropped to fill the clipped box. Otherwise the gradient
            // runs from Offset.Infinite (bottom-right) to Offset.Zero (top-left), so the pair's
            // first colour sits bottom-right.
            modifier.paint(painter = it, contentScale = ContentScale.Crop)
        } ?: modifier.background(
            brush = Brush.linearGradient(
                colors = elbeNia.getGradientsColors()
                    .run { listOf(this.first, this.second) },
                end = Offset.Zero,
                start = Offset.Infinite
            )
        )
        // SpaceBetween pushes the close button to the top and the button column to the bottom,
        // with the weighted Box taking the height left between them.
        Column(
            modifier = modifier1,
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The close button calls closeView directly, whatever the download status.
            IconButton(
               onClick = { viewModel.closeView() },
                modifier = Modifier.padding(start = screenPadding(), top = screenPadding())
                    .clip(CircleShape)
                    .background(color = elbeNia.getCloseButtonBackgroundColor()),
                content = closeIconLambda
            )
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Starting, Downloading and DownloadFailed show the pack's name and buy text;
                    // Completed and Expired show the completion text with no description; Idle
                    // leaves the area empty.
                    when (uiState.value.state) {
                        DownloadStatus.Starting, is DownloadStatus.Downloading, is DownloadStatus.DownloadFailed -> {
                           ElbeNiaDefaultContent(
                                iconResId = elbeNia.getIcon(),
                                bigText = elbeNia.getShortName(context),
                                text = LocaleStringResources.localized(R.string.sound_pack),
                                description = elbeNia.getBuyText(context)
                            )
                        }
                        is DownloadStatus.Completed, DownloadStatus.Expired -> {
                           ElbeNiaDefaultContent(
                                iconResId = elbeNia.getIcon(),
                                bigText = elbeNia.getDownloadCompletedText(context),
                                text = LocaleStringResources.localized(R.string.sound_pack_completed_download_text),
                                description = null
                            )
                        }
                        DownloadStatus.Idle -> Unit
                    }
                }
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null last known price falls back to the localized unknown string, which the
                // enabled check compares against.
                val price = elbeNia.getLastKnownPrice(context) ?: LocaleStringResources.localized(R.string.unknown)
                // The button is enabled only when a price is known and an activity exists. For
                // example, if getLastKnownPrice returns null, price equals the unknown text and
                // the button stays disabled in every status.
                fmButton(
                    modifier = Modifier.heightIn(min = 60.dp)
                        .width(230.dp),
                    text = when (val state = uiState.value.state) {
                        // Each label matches what ElbeNiaActionHandler does for the same status:
                        // the cost before purchase, try again after a failure, and close (with
                        // Completed's timer value) when finished.
                        DownloadStatus.Starting -> LocaleStringResources.localizedFormat(
                            R.string.sound_pack_dialog_cost,
                            price
                        )
                        DownloadStatus.Expired -> LocaleStringResources.localized(R.string.action_close)
                        is DownloadStatus.Completed -> LocaleStringResources.localizedFormat(
                            R.string.action_close_countdown,
                            state.timer
                        )

                        is DownloadStatus.Downloading -> LocaleStringResources.localized(R.string.busy_dotted)
                        is DownloadStatus.DownloadFailed -> LocaleStringResources.localized(R.string.common_try_again)
                        // Idle gives an empty label, and a tap in that status does nothing.
                        DownloadStatus.Idle -> ""
                    },
                    enabled = price != LocaleStringResources.localized(R.string.unknown) && activity != null,
                    contentColor = AppTheme.colors().text().primary(),
                    containerColor = elbeNia.run {
                        // The pack's button colour is a resource id, resolved through
                        // colorResource during composition.
                        colorResource(getButtonColor())
                    },
                    onClick = ElbeNiaActionHandler(viewModel, activity, uiState)
                )
                // A fixed 58 dp height keeps the button from shifting when the loader or error
                // text appears or disappears.
                Box(
                    modifier = Modifier.height(58.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Downloading shows the loader with the state's progress value and
                    // DownloadFailed shows its errorText; all other statuses leave the slot blank.
                    when (val state = uiState.value.state) {
                        DownloadStatus.Starting, DownloadStatus.Expired, is DownloadStatus.Completed -> Unit
                        is DownloadStatus.Downloading -> {
                            ElbeNiaLoader(progress = state.progress)
                        }

                        is DownloadStatus.DownloadFailed -> {
                            ElbeNiaErrorText(errorText = state.errorText)
                        }

                        DownloadStatus.Idle -> Unit
                    }
                }
            }
        }

    }
}
