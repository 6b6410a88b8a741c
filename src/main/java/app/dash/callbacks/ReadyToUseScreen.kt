/*
 * Shows the closing onboarding screen: a full-screen background image with a bottom-anchored block
 * of three centred texts and a button laid over it. The only way out is the button, which calls
 * the caller's onClose; the screen holds no state of its own. Sizes, colours and spacing come from
 * the app's theme helpers, except a few fixed line heights and the button's fixed width and
 * height.
 */
package app.dash.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.ui.buttons.fmButton
import nl.talririx.R
import app.theme.bodyLineHeight
import app.theme.captionFontSize
import app.theme.contentColor
import app.theme.horizontalPadding
import app.theme.labelFontSize
import app.theme.screenPadding
import app.theme.smallFontSize
import app.theme.smallSpacing

@Composable
fun ReadyToUseScreen(
    onClose: () -> Unit
) {
    // Children are drawn in order, so the image sits beneath the text column.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // Crop scales the image to cover the whole box while keeping its aspect ratio, cutting off
        // whatever spills past the edges.
        Image(
            painter = painterResource(id = R.drawable.dash_onboarding_background_5),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // The column wraps its content height and is pinned to the bottom, so the gradient spans
        // only the text and button block. With three evenly spaced colours the stops fall at 0,
        // 0.5 and 1: the upper half fades from transparent to the surface colour and the lower
        // half stays solid, which keeps the text readable over the image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            AppTheme.colors.surface.main,
                            AppTheme.colors.surface.main
                        )
                    )
                ),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The two padding calls add up: the first sets the side margins, the second adds only
            // the top and bottom gaps, since its start and end are zero.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding(), vertical = 0.dp)
                    .padding(start = 0.dp, top = horizontalPadding(), end = 0.dp, bottom = smallSpacing()),
                text = stringResource(id = R.string.ready_for_travel),
                color = contentColor(),
                fontSize = captionFontSize(),
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center,
                lineHeight = 41.6.sp,

                )
            // The bottom screenPadding separates this description from the secondary line below
            // it.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding(), vertical = 0.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = screenPadding()),
                text = stringResource(id = R.string.dash_onboarding_end_desc),
                color = contentColor(),
                fontSize = smallFontSize(),
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                lineHeight = 27.sp,

                )
            // Unlike the two texts above, this one uses smallSpacing for its side margins and the
            // theme's secondary text colour.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = smallSpacing(), vertical = 0.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = horizontalPadding()),
                text = stringResource(id = R.string.dash_onboarding_end_desc2),
                color = AppTheme.colors.text.secondary,
                fontSize = labelFontSize(),
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                lineHeight = bodyLineHeight(),

                )
            // Define a Button
            fmButton(
                modifier = Modifier
                    .padding(bottom = AppTheme.spacing.padding)
                    .height(60.dp)
                    .width(260.dp),
                label = stringResource(id = R.string.hoppa_lets_go),
                onClick = { onClose() },
                fontSize = AppTheme.spacing.button.fontSize
            )
        }
    }
}
