/*
 * Draws the rating prompt as a full-width top panel: a status-bar-height spacer, an optional
 * report icon, a heading with the model's text and the rating buttons, then a bottom gap.
 * SwitchMapHolder.version is read as a pixel height when positive and converted to dp with the
 * current density; the fallback also passes through dpToPxInt, so both branches give an Int for
 * toDp. The panel has square top corners, rounded bottom corners taken from the theme, a shadow
 * and a background, and it animates size changes. The function keeps no state of its own; taps
 * reach the caller only through onRate.
 */
@file:JvmName("RatingComposables")

package app.rating

import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.notification.SwitchMapHolder
import app.util.dpToPxInt
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.activities.main.SignalViewModel
import rating.buttons.RatingButtonContainer
import app.design.composables.StatusBarSpacer
import app.compose.wrappers2.AppTheme

@Composable
fun RatingContent(
    modifier: Modifier,
    onRate: (BaseReport, Boolean) -> Unit,
    model: SignalViewModel.RateModel,
) {

    // Brings AppTheme's dimens() and typography() into scope for the sizes and text style below.
    with(AppTheme) {
        // The bottom padding comes before shadow and leaves room below the panel for the shadow to
        // show. Shadow is applied before clip with the same shape, because clipping first would
        // cut the shadow off. The horizontal padding comes after background, so the colour spans
        // the full width while the content stays off the edges.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(PaddingValues(bottom = 16.dp))
                .shadow(
                    8.dp,
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = dimens().radius().cornerFull.value,
                        bottomEnd = dimens().radius().cornerFull.value
                    ),
                )
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = dimens().radius().cornerFull.value,
                        bottomEnd = dimens().radius().cornerFull.value
                    )
                )
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = dimens().spacing().regular(), vertical = 0.dp)
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Falls back to 24dp when the status bar height is not known yet
            StatusBarSpacer(
                color = Color.Transparent,
                topPadding = with(LocalDensity.current) {
                    (if (SwitchMapHolder.version > 0) SwitchMapHolder.version else 24.dpToPxInt()).toDp()
                },
            )

            // Centres the icon, heading and buttons and separates them by the theme's regular
            // spacing.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(dimens().spacing().regular()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The icon shows only in portrait, so landscape shows just the heading and the
                // buttons.
                if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Image(
                        painterResource(model.reportToRate.icon),
                        contentDescription = "report icon",
                        modifier = Modifier
                            .size(dimens().size.iconSize.value),
                    )
                }

                Text(
                    text = model.rateText,
                    modifier = Modifier
                        .semantics {
                            // Marks the text as a heading for accessibility services.
                            heading()
                        },
                    style = typography().headlineLarge.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                    ),
                )

                // onRate is passed through unchanged; this function never calls it itself.
                RatingButtonContainer(
                    onRate = onRate,
                    rateModel = model
                )
            }
            // Gap inside the background below the buttons, above the rounded bottom edge.
            Spacer(modifier = Modifier.height(dimens().spacing().regular()))
        }
    }
}
