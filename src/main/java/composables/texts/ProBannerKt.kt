/*
 * Draws two clickable promotional banners in Compose: a wide gradient card whose body text sets
 * the PRO piece in bold italic under a faint star, and a compact rounded row showing a label. Both
 * put a tinted right-arrow image after the text and call onClick when tapped. Colors, type and
 * spacing come from AppTheme and FMXTheme.
 */
package composables.texts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.design.compose.splitKeepDelimiters
import nl.talririx.R
import app.compose.wrappers2.FMXTheme

/**
 * Stacks a text-and-arrow Row and a decorative star inside one Box. The Box modifiers apply in
 * order: the shadow follows the shape, then clip confines the gradient, the star overflow and the
 * click ripple to the rounded corners.
 */
@Composable
fun ProBanner(modifier: Modifier, elevation: Dp = FMXTheme.dimensions.elevation.medium, onClick: () -> Unit, bodyText: String, shape: RoundedCornerShape = RoundedCornerShape(FMXTheme.dimensions.corners.medium)) {

    // Width is capped at the screen width when isPortrait() is true and at the screen height
    // otherwise. aspectRatio then sets height to width divided by 4.714286, so a 330 dp wide
    // banner is 70 dp tall.
    Box(contentAlignment = Alignment.TopStart, modifier = modifier
        .widthIn(
            max = (if (app.design.composables.isPortrait()) LocalConfiguration.current.screenWidthDp else LocalConfiguration.current.screenHeightDp).dp
        )
        .shadow(
            elevation = elevation,
            shape = shape,
            clip = true,
            ambientColor = MaterialTheme.colorScheme.background.copy(alpha = 0.75f),
            spotColor = MaterialTheme.colorScheme.background.copy(alpha = 0.75f)
        )
        .clip(shape)
        .background(
            brush = Brush.linearGradient(
                colors = AppTheme.theme().gradients().colors.value
            )
        )
        .aspectRatio(4.714286f, matchHeightConstraintsFirst = false)
        .clickable(onClick = onClick)) {

        // The Row is centered vertically at the start with 22 dp of left padding. The Text's
        // weight(1f) takes whatever space the arrow leaves, so the arrow stays at the right edge.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.CenterStart)
            .padding(start = 22.dp)) {
            // softWrap = false stops automatic wrapping, so long text stays on one line and ends
            // in an ellipsis; maxLines = 2 only matters for explicit line breaks.
            Text(text = buildAnnotatedString {
                // get(0), get(1) and get(2) need at least three pieces from splitKeepDelimiters,
                // and the middle piece is the one that gets the bold italic span.
                val (text1, pro, text2) = bodyText.splitKeepDelimiters("PRO").run { Triple(get(0), get(1), get(2)) }
                append(text1)
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.ExtraBold,
                        fontStyle = FontStyle.Italic,
                    )
                ) {
                    append(pro)
                }
                append(text2)
            }, style = AppTheme.typography().bodyMedium, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 2, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onBackground)
            Image( // Add the arrow image
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = ">",
                modifier = Modifier
                    .padding(start = 16.dp, end = 22.dp) // Add some space between the text and the arrow
                    .requiredWidth(11.dp),
                colorFilter = ColorFilter.tint(
                    AppTheme.theme().palette().neutral.copy(alpha = 0.5f)
                )
            )
        }

        // Because it is declared after the Row, the star draws above it at 10% opacity.
        // requiredHeight ignores the banner's height limit, the offset moves it 20 dp left and 30
        // dp down, and the Box clip trims whatever spills out.
        Image(painter = painterResource(id = R.drawable.pro_star_05x), contentDescription = "", modifier = Modifier
            .alpha(0.1f)
            .requiredHeight(173.dp)
            .offset((-20).dp, 30.dp))


    }
}

@Composable
fun ProDashboardBanner(modifier: Modifier = Modifier, labelText: String, onClick: () -> Unit) {

    // Padding comes after background, so the rounded fill also covers the padded area, and all of
    // it responds to taps.
    Box(
        contentAlignment = Alignment.TopStart, modifier = modifier
            .clickable(onClick = onClick)
            .background(color = AppTheme.theme().colors().background.primary, shape = RoundedCornerShape(10.0.dp))
            .padding(horizontal = 22.dp, vertical = AppTheme.dimens().spacing().medium)) {

        // The Row reuses the caller's modifier, so whatever the caller set on the banner also
        // applies here. spacedBy keeps 10 dp between the label and the arrow, centered
        // horizontally.
        Row(
            modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally)
        ) {
            Text(
                text = labelText,
                color = AppTheme.theme().colors().content.primary,
                fontSize = 15.sp,
                fontWeight = FontWeight.W600,
                letterSpacing = TextUnit.Unspecified
            )

            Image( // Add the arrow image
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = ">",
                modifier = modifier.height(12.dp),
                colorFilter = ColorFilter.tint(
                    AppTheme.theme().colors().icon.primary
                )
            )
        }

    }
}
