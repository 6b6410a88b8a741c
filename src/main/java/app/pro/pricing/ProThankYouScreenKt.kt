/*
 * Shows a full-screen page that names the plan given by proType and thanks the user, with an
 * animated image and a grid of people. A Box layers five children in declaration order, each drawn
 * over the ones before: a scrolling column of content, a gradient fade, a close button anchored at
 * the bottom, a confetti layer and a close icon at the top. The screen keeps no state besides the
 * column's scroll position. Both close controls only call onClose, so dismissing the screen is
 * left to the caller.
 */
@file:JvmName("ProThankYouScreenKt")

package app.pro.pricing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.talririx.R
import nl.talririx.fmx.activities.pro.ProType
import app.compose.wrappers2.AppTheme
import app.design.composables.Confetti
import app.design.composables.buildDefaultConfettiList
import app.compose.lambdas.PeopleGrid
import app.compose.lambdas.ProThankYouImageWithAnimation
import app.ui.buttons.FMBaseButton as ProThankYouButton

@Composable
fun ProThankYouScreen(modifier: Modifier = Modifier, proType: ProType, onClose: () -> Unit) {
    // Read here because buildDefaultConfettiList needs a Context, and LocalContext can only be
    // read in composable code.
    val context = LocalContext.current

    // Later children draw over earlier ones, so moving a child changes what covers what.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.base.background),
    ) {
        // Only this column scrolls; the gradient, button, confetti and icon stay fixed over it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {

            Spacer(Modifier.height(AppTheme.sizes.section.spacing2))

            // offset moves where the text is drawn without changing its layout size, so it can
            // overlap the image below by spacing1.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = AppTheme.sizes.content.spacing1),
                text = stringResource(R.string.we_love_you),
                fontSize = AppTheme.fontSizes.headline,
                fontWeight = FontWeight.W800,
                color = AppTheme.colors.base.text,
                textAlign = TextAlign.Center,
            )

            ProThankYouImageWithAnimation()

            // The string from proType.titleRes fills the placeholder in you_are_x.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.you_are_x, stringResource(proType.titleRes)),
                fontSize = AppTheme.fontSizes.title,
                fontWeight = FontWeight.W600,
                color = AppTheme.colors.base.text,
                textAlign = TextAlign.Center,
            )

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.thanks_from_everyone),
                fontSize = AppTheme.fontSizes.body,
                fontWeight = FontWeight.W500,
                color = AppTheme.colors.base.text,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(AppTheme.sizes.content.spacing3))

            PeopleGrid()

            // Leaves room so the last rows can scroll up past the fixed button and its 198 dp fade
            // instead of staying hidden under them.
            Spacer(Modifier.height(120.dp))
        }

        // Fades the scrolling content out behind the button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(198.dp)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, AppTheme.colors.base.background))
                )
                .align(Alignment.BottomCenter)
        )

        // It is drawn after the gradient, so it sits on top of the fade. The 66 dp inset applies
        // on each side, and the -48 dp offset lifts the button off the bottom edge.
        ProThankYouButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 66.dp)
                .align(Alignment.BottomCenter)
                .offset(y = (-48).dp),
            onClick = { onClose() },
            contentModifier = Modifier.padding(
                horizontal = AppTheme.sizes.content.buttonHorizontal,
                vertical = AppTheme.sizes.content.buttonVertical,
            ),
            backgroundColor = AppTheme.colors.base.primary,
        ) {
            Text(text = stringResource(R.string.close))
        }

        // Declared after the button and content, so the confetti draws over them.
        Confetti(
            list = buildDefaultConfettiList(context, R.color.fmx_blue)
        )

        // Declared last, so the icon draws above the confetti. It has no align, so it sits at the
        // top start corner. statusBarsPadding keeps it below the status bar.
        IconButton(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = AppTheme.sizes.content.screenEdge, top = AppTheme.sizes.content.screenEdge),
            onClick = { onClose() },
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}
