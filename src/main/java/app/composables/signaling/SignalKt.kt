/*
 * Draws a signal banner as a full-width column with rounded bottom corners and picks one of three
 * layouts from the SignalModel. It shows an average-speed warning when the report is an
 * AvgSpeedCheck and currentValue exceeds lastSpeed. Otherwise it shows an icon row with a verify
 * button when showRateButton is set, or else an icon and title block with either an animated
 * progress bar or a distance line. In portrait a status-bar spacer sits on top, and below any
 * layout a non-empty description follows a divider as a one-line marquee. The shared values
 * currentValue, lastSpeed and SwitchMapHolder.version are read each time the function composes, so
 * they decide the branch and spacing together with the model.
 */
package app.composables.signaling

import android.content.res.Configuration
import app.theme.bodyLineHeight
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.EaseInCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.screenPadding
import app.theme.largeSpacing
import app.compose.wrappers2.AppTheme
import app.util.DistanceFormatter as DistanceFormats
import app.design.composables.StatusBarSpacer
import app.language.LocaleStringResources
import app.notification.SwitchMapHolder
import app.overlay.anchor.conditional
import app.semantics.pxToDp
import speed.lastSpeed
import app.textstyles.SignStyle
import app.textstyles.speedSign
import app.ui.buttons.fmButton
import app.util.currentValue
import app.util.dpToPxInt
import app.util.isNotNullOrEmpty
import app.util.maxSpeedOf
import composables.texts.ScalingText
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.activities.main.SignalViewModel.SignalModel
import app.theme.smallSpacing
import app.theme.titleFontSize

@Composable
fun Signal(modifier: Modifier, signal: SignalModel, onReviewAction: () -> Unit) {
    val context = LocalContext.current
    val orientation = LocalConfiguration.current.orientation
    // Used as a pixel height for the spacer below: a value above zero is taken as is, while zero
    // or less falls back to 24dp converted to pixels, and either result is turned back into dp by
    // pxToDp.
    val immobileAdjustedStatusBarHeight = SwitchMapHolder.version
    // Clip comes before background so the fill takes the rounded bottom shape; animateContentSize
    // is last so height changes, such as switching layout or adding the description, animate
    // instead of jumping.
    Column(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    bottomEnd = 26.6f.dp,
                    bottomStart = 26.6f.dp
                )
            )
            .background(AppTheme.current.colors.signal.background.value)
            .fillMaxWidth()
            .padding(vertical = screenPadding())
            .animateContentSize()
    ) {
        // Landscape gets no spacer, so its content begins right after the vertical screen padding.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            StatusBarSpacer(
                color = Color.Transparent,
                topPadding = pxToDp(if (immobileAdjustedStatusBarHeight > 0) immobileAdjustedStatusBarHeight else dpToPxInt(24))
            )
        }
        val signalReport: BaseReport? = signal.originalReport
        val signalReviewText: String? = signal.description
        // Both tests must hold: with currentValue 110 and lastSpeed 100 this is true, while equal
        // values or any other report type give false and fall through to the model-driven layouts.
        val avgoverSpeed = signalReport is AvgSpeedCheck && currentValue > lastSpeed
        if (avgoverSpeed) {

            // The 8dp bottom gap is added whenever the description is non-null, but the divider
            // below needs it non-empty too, so an empty description gets the gap without a
            // divider.
            Column(
                modifier = Modifier.conditional(signalReviewText != null) { padding(bottom = 8.dp) }
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = AppTheme.dimens.spacing.small),
                    verticalAlignment = Alignment.Top
                ) {


                    // The limit on the large sign comes from the report itself through maxSpeedOf,
                    // not from signal.maxSpeed as in the other layouts.
                    speedSign(
                        modifier = Modifier,
                        speedLimit = maxSpeedOf(signalReport),
                        style = SignStyle.Large
                    )



                    // One font size serves both lines so the headline and the average line stay
                    // the same height beside the sign.
                    val fontSize = bodyLineHeight()
                    val targetColor = AppTheme.current.colors.signal.text.value
                    val fontWeight = FontWeight.ExtraBold
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = smallSpacing())
                    ) {
                        // ScalingText is held to one line with the full remaining width, next to
                        // the sign.
                        ScalingText(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = LocaleStringResources.stringResourceLocale(R.string.youre_driving_too_fast),
                            maxLines = 1,
                            fontSize = fontSize,
                            color = targetColor,
                            fontWeight = fontWeight
                        )
                        // The average line puts currentValue as a string into the x_km_average
                        // resource, so it shows the same number that was compared against
                        // lastSpeed above.
                        Text(
                            text = LocaleStringResources.stringResourceLocaleFormat(
                                R.string.x_km_average,
                                currentValue.toString()
                            ),
                            fontSize = fontSize,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            color = AppTheme.current.textColors.subtle,
                            modifier = Modifier.fillMaxWidth(),
                            style = TextStyle(
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                ),
                            )
                        )
                    }
                }
            }
        } else {
            val icon: Int = signal.icon
            val max: Int? = signal.maxSpeed
            // showRateButton outranks progress and distance: when set, title, progress and
            // distance are not read at all.
            if (signal.showRateButton) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = screenPadding())
                        .fillMaxWidth()
                        .conditional(signalReviewText != null) { padding(bottom = 8.dp) },
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(id = icon),
                            contentDescription = "",
                            modifier = Modifier.size(AppTheme.dimens.sizes.large)
                        )

                        // The mini sign is drawn only for a positive limit; null, zero or a
                        // negative value leave the icon alone, with the sign anchored bottom-start
                        // and pushed right so it overlaps the icon's corner.
                        if (max != null && max > 0)
                            speedSign(
                                speedLimit = max,
                                modifier = Modifier
                                    .align(Alignment.BottomStart)
                                    .padding(start = AppTheme.dimens.spacing.large),
                                style = SignStyle.Mini
                            )

                    }
                    // SpaceBetween in the row pushes this button to the far end, away from the
                    // icon box.
                    fmButton(
                        title = LocaleStringResources.stringResourceLocale(R.string.verify),
                        color = AppTheme.current.buttons.verify.background,
                        textColor = AppTheme.current.buttons.duo.value.second.value,
                        onClick = onReviewAction
                    )
                }
            } else {
                Column(
                    modifier = Modifier.conditional(signalReviewText != null) { padding(bottom = 8.dp) }
                ) {

                    val title: String =
                        signal.title
                    val percentage = signal.progress
                    // A non-null progress selects the compact progress layout; null selects the
                    // large-icon layout with a distance line.
                    if (percentage != null) {
                        //progress style
                        Row(
                            modifier = Modifier
                                .padding(horizontal = AppTheme.dimens.spacing.small),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = icon),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(AppTheme.dimens.sizes.small)


                            )

                            // Here only null is excluded, so a limit of zero still draws a Small
                            // sign, unlike the positive check in the other two layouts.
                            if (max != null) {
                                speedSign(
                                    speedLimit = max,
                                    modifier = Modifier.padding(start = smallSpacing()),
                                    style = SignStyle.Small,
                                )
                            }
                            // The title takes whatever width is left after the small icon and
                            // optional sign, kept to one line.
                            ScalingText(
                                text = title,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = smallSpacing()),
                                fontWeight = FontWeight.ExtraBold,
                                fontSize = bodyLineHeight(),
                                color = AppTheme.current.colors.signal.text.value,
                                maxLines = 1
                            )
                        }
                        // Progress is read as a percentage and scaled to a 0..1 fraction, e.g. 45
                        // becomes 0.45; animateFloatAsState starts at the first target and later
                        // eases to each new value with EaseInCubic instead of jumping.
                        val percentageFloat = percentage.toFloat()
                        val animatedPercentage =
                            animateFloatAsState(
                                targetValue = (percentageFloat / 100),
                                label = "progress percentage",
                                animationSpec = tween(easing = EaseInCubic)
                            )

                        // progressColorRes is force-unwrapped, so the model must supply a color
                        // whenever progress is non-null or this line throws.
                        LinearProgressIndicator(
                            progress = animatedPercentage.value,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = screenPadding())
                                .padding(top = largeSpacing())
                                .height(AppTheme.dimens.sizes.progressHeight)
                                .clip(RoundedCornerShape(10.dp)),
                            color = colorResource(id = signal.progressColorRes!!),
                            strokeCap = StrokeCap.Round
                        )
                    } else {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = AppTheme.dimens.spacing.small),
                            verticalAlignment = Alignment.Top
                        ) {
                            Box(
                                contentAlignment = Alignment.TopStart,
                            ) {
                                Image(
                                    painter = painterResource(id = icon),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(AppTheme.dimens.sizes.large)


                                )

                                if (max != null && max > 0) {
                                    speedSign(
                                        speedLimit = max,
                                        style = SignStyle.Compact,
                                        modifier = Modifier
                                            .align(Alignment.BottomStart)
                                            .padding(start = AppTheme.dimens.spacing.large),
                                    )
                                }

                            }
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = smallSpacing()),
                            ) {
                                ScalingText(
                                    text = title,
                                    maxLines = 1,
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    fontWeight = FontWeight.ExtraBold,
                                    fontSize = bodyLineHeight(),
                                    color = AppTheme.current.colors.signal.text.value,
                                )
                                // Force-unwrapped, so a model reaching this layout (no
                                // average-speed case, no rate button, null progress) must carry a
                                // distance or composition throws.
                                val distance: Float = signal.distance!!
                                Text(
                                    text = if(distance >= 25) DistanceFormats.formatDistance(context, distance) else context.getString(R.string.right_now),
                                    color = AppTheme.current.colors.signal.accent.value,
                                    fontSize = bodyLineHeight(),
                                    maxLines = 1,
                                    fontWeight = FontWeight.SemiBold,
                                    modifier = Modifier.fillMaxWidth(),
                                    style = TextStyle(
                                        platformStyle = PlatformTextStyle(
                                            includeFontPadding = false
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // Null and empty descriptions are both skipped, so no divider or marquee is shown for
        // them.
        if (signalReviewText.isNotNullOrEmpty()) {
            Divider(
                color = AppTheme.current.dividers.line.value
            )
            // Top padding sits outside the marquee and horizontal padding inside it, so the side
            // inset scrolls with the text; Immediately starts scrolling without waiting for focus,
            // and scrolling happens only when the single line is wider than the banner.
            Text(
                text = signalReviewText,
                modifier = Modifier
                    .padding(top = smallSpacing())
                    .basicMarquee(animationMode = MarqueeAnimationMode.Immediately)
                    .padding(horizontal = screenPadding()),
                maxLines = 1,
                fontSize = titleFontSize(),
                color = AppTheme.current.colors.signal.text.value,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
        }
    }
}
