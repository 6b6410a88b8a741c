/*
 * Compose building blocks for the messages shown in the app top area, most of which pass their
 * arguments on to textAndButtonMessage. That function can start a timed dismissal and show a
 * progress spinner. It then picks scaling or fixed-size text depending on whether a font size is
 * given, and adds an optional subtitle and button. hopHopGasEropMessage runs two timers from its
 * first composition: one flips a remembered flag to swap the time text for the speed sign, the
 * other calls onDismiss. message wraps any content in a clipped, coloured column that starts with
 * a fixed-height spacer.
 */
@file:JvmName("AppTopMessageKt")
package app.apptop

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import app.textstyles.speedSign
import composables.texts.ScalingText
import kotlin.time.Duration
import kotlinx.coroutines.delay
import nl.talririx.R

@Composable
public fun dataWarningMessage(text: String, subtitle: String?) {
    // Always shows the progress spinner above the text and never a button or timer; fontSize stays
    // null, so the text goes through the ScalingText branch.
    textAndButtonMessage(
        text = text,
        buttonText = null,
        showProgress = true,
        subtitle = subtitle,
    )
}

/**
 * Render a hop hop gas message.
 *
 * Shows the time message first and switches to the speed sign with the hop hop gas text once
 * [switchToMaxSpeedDuration] has passed. Once [totalDuration] has passed it calls [onDismiss].
 *
 * @param modifier applied to the row of the message.
 * @param speedLimit the speed shown on the speed sign.
 * @param totalDuration how long the message is shown, it can't be lower than
 *  [switchToMaxSpeedDuration].
 * @param switchToMaxSpeedDuration how long the time message is shown before switching.
 * @param onDismiss called when the [totalDuration] has passed.
 * @param style set the style of the app top item.
 * @param showSpeedFirst whether the speed sign is shown from the start.
 */
@Composable
public fun hopHopGasEropMessage(
    modifier: Modifier = Modifier,
    speedLimit: Int,
    totalDuration: Duration,
    switchToMaxSpeedDuration: Duration,
    onDismiss: () -> Unit,
    style: AppTopStyle = AppTopStyle.LargeStyle.instance,
    showSpeedFirst: Boolean = false,
) {
    // This runs on every composition, so a bad pair throws IllegalArgumentException during
    // composition; for example 5s total with a 3s switch passes, and equal durations also pass,
    // making the switch and the dismissal fall due together.
    require(totalDuration >= switchToMaxSpeedDuration) {
        "totalDuration can't be lower then the switchToMaxSpeedDuration"
    }

    // remember reads showSpeedFirst only on the first composition, so changing that argument later
    // does not reset the flag.
    var showMax by remember { mutableStateOf(showSpeedFirst) }

    // Keyed on Unit, this coroutine starts once when the message enters composition and is not
    // restarted when totalDuration or onDismiss change. The onDismiss captured at launch is the
    // one called. If the message leaves composition before the delay ends, the coroutine is
    // cancelled and onDismiss is never called.
    LaunchedEffect(key1 = Unit) {
        delay(totalDuration)
        onDismiss()
    }
    // This timer runs alongside the dismiss timer; when showSpeedFirst is true the flag is already
    // set, so this assignment changes nothing visible.
    LaunchedEffect(key1 = Unit) {
        delay(switchToMaxSpeedDuration)
        showMax = true
    }

    // animateContentSize animates the row's size change when the content swaps from the time text
    // to the wider sign-plus-text pair.
    Row(
        modifier = modifier.animateContentSize(),
        horizontalArrangement = Arrangement.spacedBy(
            space = Dp(style.spacing),
            alignment = Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // showMax only ever goes from false to true here, so once the speed sign is shown the time
        // text does not come back.
        if (showMax) {
            speedSign(
                speedLimit = speedLimit,
                style = style.shape,
            )

            Text(
                modifier = Modifier.padding(horizontal = AppTheme.smallSpace),
                text = stringResourceLocale(id = R.string.hop_hop_gas),
                color = AppTheme.colors.onMainColor,
                fontSize = style.hopHopGasFontSize,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Italic,
                textAlign = TextAlign.Center,
            )
        } else {
            Text(
                modifier = Modifier.padding(horizontal = AppTheme.smallSpace),
                text = stringResourceLocaleFormat(id = R.string.it_is_x_hours, "19:00"),
                color = AppTheme.colors.onMainColor,
                fontSize = style.timeFontSize,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Italic,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
public fun message(
    modifier: Modifier = Modifier,
    shape: Shape,
    color: Color = AppTheme.colors.mainColor,
    content: @Composable () -> Unit,
) {
    // The modifier order matters: clip comes before background so the colour is cut to the shape,
    // and the padding comes after both, so it falls inside the coloured area rather than around
    // it.
    Column(
        modifier = modifier
            .clip(shape)
            .background(color = color)
            .padding(bottom = AppTheme.space)
            .padding(horizontal = AppTheme.space),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spacer stands in for top padding, and fillMaxWidth makes the column take the full
        // width it is offered.
        Spacer(
            modifier = Modifier
                .height(
                    height = AppTheme.dimensions.sizes.topSpacer,
                )
                .fillMaxWidth(),
        )
        content.invoke()
    }
}

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
public fun textMessage(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit?,
    fontStyle: FontStyle = FontStyle.Normal,
    maxLines: Int = 1,
) {
    // Fixes the weight at W700 and passes no button or timer; a null fontSize selects the scaling
    // text branch downstream.
    styledTextMessage(
        modifier = modifier,
        text = text,
        fontSize = fontSize,
        fontWeight = FontWeight.W700,
        fontStyle = fontStyle,
        maxLines = maxLines,
    )
}

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
internal fun textMessageWithDismiss(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit?,
    totalDuration: Duration,
    fontStyle: FontStyle = FontStyle.Normal,
    onDismiss: () -> Unit,
    maxLines: Int,
) {
    // Passes both totalDuration and onDismiss as non-null, so the require in textAndButtonMessage
    // always holds here; buttonText is null, so no button is drawn.
    textAndButtonMessage(
        modifier = modifier,
        text = text,
        fontSize = fontSize,
        fontWeight = FontWeight.W700,
        fontStyle = fontStyle,
        buttonText = null,
        totalDuration = totalDuration,
        onDismiss = onDismiss,
        maxLines = maxLines,
    )
}

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
public fun styledTextMessage(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit?,
    fontWeight: FontWeight = FontWeight.W600,
    fontStyle: FontStyle = FontStyle.Normal,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
    maxLines: Int,
) {
    // No duration is passed, so this variant never dismisses itself; its button appears only when
    // both buttonText and onButtonClick are non-null.
    textAndButtonMessage(
        modifier = modifier,
        text = text,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        buttonText = buttonText,
        onButtonClick = onButtonClick,
        maxLines = maxLines,
    )
}

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
public fun textAndButtonMessage(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit? = null,
    fontWeight: FontWeight = FontWeight.W600,
    fontStyle: FontStyle = FontStyle.Normal,
    buttonText: String? = null,
    totalDuration: Duration? = null,
    onButtonClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    maxLines: Int = 1,
    showProgress: Boolean = false,
    subtitle: String? = null,
) {
    // Because the effect sits inside this if, a later recomposition with a null totalDuration
    // removes it from composition and cancels the pending dismissal.
    if (totalDuration != null) {
        // A duration without a callback is rejected with IllegalArgumentException rather than
        // silently ignored.
        require(onDismiss != null) { "onDismiss can't be null when totalDuration is set" }

        // Keyed on Unit: a new totalDuration on recomposition does not restart the countdown,
        // which keeps the first value.
        LaunchedEffect(key1 = Unit) {
            delay(totalDuration)
            onDismiss()
        }
    }

    // spacedBy adds AppTheme.space only between children that are actually emitted, so skipped
    // spinner, subtitle or button rows leave no gap.
    Column(
        modifier = modifier
            .animateContentSize()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.space, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showProgress) {
            CircularProgressIndicator(
                color = Color.White,
                modifier = Modifier.size(
                    size = AppTheme.dimensions.sizes.progressIndicator,
                ),
            )
        }

        // Only the fixed-size branch sets an overflow, ellipsizing text past maxLines; the
        // ScalingText branch gets the theme message size plus a minimum size instead.
        if (fontSize == null) {
            ScalingText(
                fontSize = AppTheme.dimensions.fontSizes.message,
                text = text,
                color = AppTheme.colors.onMainColor,
                maxLines = maxLines,
                minFontSize = AppTheme.dimensions.fontSizes.minimum,
                textAlign = TextAlign.Center,
                fontWeight = fontWeight,
                fontStyle = fontStyle,
            )
        } else {
            Text(
                modifier = Modifier,
                text = text,
                color = AppTheme.colors.onMainColor,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                maxLines = maxLines,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // The subtitle keeps the caller's fontStyle but uses its own W500 weight, the theme
        // message size and a single line, whatever maxLines the main text has.
        if (subtitle != null) {
            Text(
                modifier = Modifier,
                text = subtitle,
                fontSize = AppTheme.dimensions.fontSizes.message,
                fontStyle = fontStyle,
                fontWeight = FontWeight.W500,
                color = Color(0xFFCBCFD2),
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }

        // Both values are required, so passing only buttonText or only onButtonClick draws no
        // button at all.
        if (buttonText != null && onButtonClick != null) {
            Button(
                modifier = Modifier,
                onClick = onButtonClick,
                colors = ButtonDefaults.textButtonColors(
                    containerColor =
                        colorResource(id = R.color.fm_white).copy(alpha = 0.3f),
                    contentColor = colorResource(
                        id = R.color.fm_white,
                    ),
                ),
                shape = RoundedCornerShape(size = 30.dp),
                contentPadding = PaddingValues(horizontal = AppTheme.dimensions.spacing.buttonHorizontal),
                content = { Text(text = buttonText) },
            )
        }
    }
}

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
internal fun deviceNotificationMessage(message: String, maxLines: Int = 2) {
    // Top alignment keeps the icon level with the first text line when the message wraps onto up
    // to maxLines lines, by default 2, before ellipsizing.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_dash_small_alt),
            contentDescription = "dashIcon",
            tint = AppTheme.colors.onMainColor,
        )

        Text(
            modifier = Modifier,
            text = message,
            color = AppTheme.colors.onMainColor,
            fontSize = AppTheme.dimensions.fontSizes.notification,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
