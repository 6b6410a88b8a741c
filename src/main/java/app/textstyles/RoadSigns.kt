/*
 * Composable functions that draw road-sign style badges: a hectometer marker for a distance, a
 * generic titled sign, circular speed-limit signs, a no-limit sign, a rounded suggested-speed sign
 * and a traffic-light icon. The functions do not call each other, except the trailing alias that
 * forwards to SpeedSign. Sizes, shapes and fonts come from the TextSizeSpec or SignStyle passed
 * in, or from theme dimensions. Colors are read from theme accessors and composition locals while
 * composing, so these must run inside composition. No state is kept between calls.
 */
package app.textstyles

import app.theme.contentColor
import app.theme.fieldColor
import app.theme.paletteColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import app.theme.outlineColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.textPrimaryColor
import app.theme.ColorResources.LocalColors
import app.theme2.DimensLocals.LocalDimens
import app.compose.wrappers2.AppTheme
import composables.texts.ScalingText
import nl.talririx.R

/**
 * Draws the distance as one bold line inside a flat card whose shape, padding, font size and line
 * height all come from textSizeSpec. A null distance draws an empty Spacer of the theme's small
 * width instead of a card.
 */
@Composable
fun HectometerMarker(
    modifier: Modifier = Modifier,
    distance: Float?,
    useComma: Boolean = true,
    textSizeSpec: TextSizeSpec = TextSizeSpec.Large()
) {
    if (distance == null) {
        Spacer(
            modifier = Modifier
                .width(width = LocalDimens.current.sizes.small)
        )
    } else {
        val colors = LocalColors.current

        Card(
            modifier = modifier,
            shape = textSizeSpec.shape(),
            backgroundColor = colors.primaryColors.container,
            elevation = 0.dp
        ) {
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    // Float.toString keeps a decimal part, so 12.3f gives "12,3" with useComma and
                    // "12.3" without, and 12f gives "12,0".
                    Text(
                        text = if (useComma) distance.toString().replace('.', ',') else distance.toString(),
                        modifier = Modifier.padding(textSizeSpec.textPadding()),
                        color = LocalColors.current.primaryColors.onContainer,
                        fontSize = textSizeSpec.fontSize(),
                        fontWeight = FontWeight.Bold,
                        lineHeight = textSizeSpec.lineHeight(),
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * The JvmName annotation only changes the name seen from JVM callers; Kotlin callers still use
 * RoadSign.
 */
@Composable
@JvmName("roadSign")
fun RoadSign(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    roadSignTitle: String,
    textColor: Color,
    borderColor: Color = Color.Transparent,
    textSizeSpec: TextSizeSpec = TextSizeSpec.Large()
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        // Both colors are copied with alpha 1, so a translucent background or text color is drawn
        // fully opaque. The thin border stroke is drawn even with the default transparent
        // borderColor.
        Card(
            shape = textSizeSpec.shape(),
            backgroundColor = backgroundColor.copy(alpha = 1f),
            border = BorderStroke(LocalDimens.current.stroke.thin, borderColor),
            elevation = 0.dp
        ) {
            // Long titles are cut to one line ending in an ellipsis rather than wrapping.
            Text(
                text = roadSignTitle,
                modifier = Modifier.padding(textSizeSpec.textPadding()),
                color = textColor.copy(alpha = 1f),
                fontSize = textSizeSpec.fontSize(),
                fontWeight = FontWeight.Bold,
                lineHeight = textSizeSpec.lineHeight(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun SpeedSign(
    modifier: Modifier = Modifier,
    speed: Int,
    style: SignStyle = SignStyle.Small
) {
    // Clip comes before background and border, so the fill is circular; the size of style.signSize
    // fixes the circle's diameter.
    val speedSignModifier = modifier
        .size(size = style.signSize)
        .clip(shape = CircleShape)
        .background(color = outlineColor())
        .border(width = style.borderWidth, color = AppTheme.colors().primaryColors.outline, shape = CircleShape)

    Column(modifier = speedSignModifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // A speed of 0 means the limit is unknown
        val speedText = if (speed != 0) {
            // Any other value is printed as is, so a negative speed such as -5 shows "-5".
            speed.toString()
        } else {
            "?"
        }
        // Horizontal padding equal to the border width keeps the digits off the ring. The minimum
        // font size is passed as fontSize and the maximum as lineHeight.
        ScalingText(
            modifier = Modifier.padding(horizontal = style.borderWidth, vertical = 0.dp),
            text = speedText,
            fontSize = style.minFontSize,
            maxLines = 1,
            color = textPrimaryColor(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = style.maxFontSize
        )
    }
}

/**
 * Builds the same circular chain as SpeedSign, but both fill and ring use paletteColor, so the
 * ring only differs from the fill when the border is drawn over it. The no-limit vector is then
 * laid on top.
 */
@Composable
fun SpeedSignNoLimit(modifier: Modifier, style: SignStyle) {
    val speedSignRing = modifier
        .size(size = style.signSize)
        .clip(shape = CircleShape)
        .background(color = paletteColor())
        .border(width = style.borderWidth, color = paletteColor(), shape = CircleShape)

    Column(modifier = speedSignRing, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // FillHeight scales the vector to the available height while keeping its aspect ratio.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_speed_no_limit),
            contentDescription = "",
            modifier,
            contentScale = ContentScale.FillHeight
        )
    }
}

@Composable
fun SuggestedSpeedSign(
    modifier: Modifier = Modifier,
    speed: Int
) {
    // Outer rounded square of the theme's large size and large corner radius, filled with
    // fieldColor.
    val roadSignRing = modifier
        .size(size = AppTheme.dimensions().sizes.large)
        .clip(shape = RoundedCornerShape(size = AppTheme.dimensions().corners.large))
        .background(color = fieldColor())

    Column(modifier = roadSignRing, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // Padding comes before border, so the inner outline sits inset by the tiny padding inside
        // the filled square, leaving a band of fill around it.
        val roadSignBackground = Modifier
            .fillMaxSize()
            .padding(all = AppTheme.dimensions().paddings.tiny)
            .border(
                width = AppTheme.dimensions().stroke.thin,
                color = contentColor(),
                shape = RoundedCornerShape(6.dp)
            )

        Column(modifier = roadSignBackground, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // Three or more characters get a smaller font to fit the fixed square: 85 has length 2
            // and gets 28.sp, while 100 has length 3 and gets 26.sp. A minus sign counts, so -50
            // also gets 26.sp.
            val speedLength = when {
                speed.toString().length < 3 -> 28.sp
                else -> 26.sp
            }
            Text(
                text = "$speed",
                color = contentColor(),
                fontSize = speedLength,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun TrafficLight(modifier: Modifier = Modifier) {
    // The image has an empty content description and is scaled to fill the height it is given.
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.fmx_ic_traffic_light),
        contentDescription = "",
        modifier,
        contentScale = ContentScale.FillHeight
    )
}

/** The speed sign under the name the signal and banner screens call it by. */
@Composable
fun speedSign(modifier: Modifier = Modifier, speedLimit: Int, style: SignStyle = SignStyle.Small) =
    SpeedSign(modifier = modifier, speed = speedLimit, style = style)
