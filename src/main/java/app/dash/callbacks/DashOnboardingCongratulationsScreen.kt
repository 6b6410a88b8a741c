/*
 * Draws a full-screen onboarding congratulation screen in Jetpack Compose: a cropped background
 * image with a panel of text and buttons anchored to the bottom. The screen holds no state of its
 * own. Its two buttons only call the lambdas the caller passes in, so navigation and dismissal are
 * decided outside. Colors, spacing and font sizes come from the app theme helpers and tokens, so
 * they follow theme changes.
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
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.buttons.fmButton
import app.ui.buttons.FMButtonTransparent as fmButtonTransparent
import app.compose.wrappers2.AppTheme
import nl.talririx.R
import app.theme.captionFontSize
import app.theme.contentColor
import app.theme.horizontalPadding
import app.theme.screenPadding
import app.theme.smallFontSize
import app.theme.smallSpacing

/**
 * Stateless. Each recomposition redraws the same layout, and every click goes straight to
 * continueClicked or cancelClicked.
 */
@Composable
fun DashOnboardingCongratulationsScreen(
    continueClicked: () -> Unit,
    cancelClicked: () -> Unit,
) {

    // Box stacks its children in order, so the image declared first is drawn underneath the column
    // that follows.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Crop scales the image to cover the whole screen while keeping its aspect ratio, and cuts
        // off whatever overflows.
        Image(
            painter = painterResource(R.drawable.dash_onboarding_background_1),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The three gradient colors are spaced evenly over the column's own height. The top half
        // fades from transparent to the theme background, and the bottom half stays solid. This
        // keeps the text readable over the image. The column sits at the bottom center and packs
        // its children toward the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            AppTheme.colors().background().base().primary,
                            AppTheme.colors().background().base().primary
                        ),
                        tileMode = TileMode.Clamp
                    )
                ),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The two padding calls add up. The first adds horizontal space on both sides. The
            // second adds top space, which reuses the horizontal padding value, and bottom space
            // set by smallSpacing.
            Text(
                text = stringResource(id = R.string.congrats_with_your_dash),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding(), vertical = 0.dp)
                    .padding(
                        top = horizontalPadding(),
                        bottom = smallSpacing()
                    ),
                color = contentColor(),
                fontSize = captionFontSize(),
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center,
                lineHeight = 41.6.sp
            )
            // The bottom padding reuses the horizontal padding value to separate the description
            // from the buttons.
            Text(
                text = stringResource(id = R.string.congrats_with_your_dash_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding(), vertical = 0.dp)
                    .padding(bottom = horizontalPadding()),
                color = contentColor(),
                fontSize = smallFontSize(),
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                lineHeight = 27.sp
            )
            // The inner column adds screen-edge side padding and the theme's screen-bottom spacing
            // below the buttons.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = screenPadding(),
                        vertical = 0.dp
                    )
                    .padding(bottom = AppTheme.tokens().spacing().screenBottom()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The button has a fixed size of 60 by 260 dp, so it does not stretch with the
                // screen width.
                fmButton(
                    onClick = { continueClicked() },
                    modifier = Modifier
                        .height(60.dp)
                        .width(260.dp),
                    text = stringResource(id = R.string.onboarding_continue_to),
                    backgroundColor = AppTheme.tokens().buttons().background(),
                )

                // fmButtonTransparent is an import alias of FMButtonTransparent. Its label is
                // passed as composable content rather than as a text parameter.
                fmButtonTransparent(
                    onClick = { cancelClicked() },
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        Text(text = stringResource(id = R.string.not_now))
                    }
                )
            }
        }
    }
}
