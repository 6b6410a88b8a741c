/*
 * Shows a confirmation dialog driven by a view model's state. ConfirmationDialog reads that state,
 * works out whether the dialog is visible and which content to draw, and wraps DialogContent in
 * AnimatedVisibility. DialogContent stacks an optional icon, title and description above a confirm
 * button and a cancel area, and draws each part only when its data is present. Cancelling calls
 * hideDialog on the view model, so the view model owns visibility and this code only reads it.
 */
@file:JvmName("ConfirmationDialogKt")
package app.dialogs5

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.design.compose.formatHashBold
import app.ui.buttons.primaryButton
import app.util.hasText
import app.dialogs5.ConfirmationDialogViewModel.ConfirmationDialogContent
import app.dialogs5.ConfirmationDialogViewModel.ConfirmationDialogVisibility

/**
 * The modifier parameter is typed Modifier.Companion, so callers can pass only the bare Modifier
 * object and not a chain built from it; DialogContent accepts any Modifier.
 */
@Composable
fun ConfirmationDialog(
    modifier: Modifier.Companion,
    confirmationDialogViewModel: ConfirmationDialogViewModel,
) {
    // collectAsState subscribes to the view model's state and recomposes on each change; .value is
    // the snapshot for this composition.
    val confirmationDialogState = confirmationDialogViewModel.state.collectAsState().value
    val isVisible =
        when(confirmationDialogState.state) {
            is ConfirmationDialogVisibility.Show -> true
            else -> false
        }

    // AnimatedVisibility keeps composing its content while the exit animation runs, so content
    // carried by Hide keeps the fading dialog's text. A Hide with null content, or any other state
    // subtype, falls back to a default ConfirmationDialogContent().
    val confirmationDialogContent =
        when(confirmationDialogState.state) {
            is ConfirmationDialogVisibility.Show -> (confirmationDialogState.state as ConfirmationDialogVisibility.Show).confirmationDialogContent
            is ConfirmationDialogVisibility.Hide -> (confirmationDialogState.state as ConfirmationDialogVisibility.Hide).confirmationDialogContent ?: ConfirmationDialogContent()
            else -> ConfirmationDialogContent()
        }

    AnimatedVisibility(
        visible = isVisible
    ) {
        // The description is passed as a non-null String through orEmpty, while DialogContent
        // decides whether to draw it from content.description; both come from the same value here.
        DialogContent(
            modifier = modifier,
            content = confirmationDialogContent,
            description = confirmationDialogContent.description.orEmpty(),
            onCancel = {
                confirmationDialogViewModel.hideDialog()
            }
        )
    }
}

@Composable
fun DialogContent(
    modifier: Modifier,
    content: ConfirmationDialogContent,
    description: String,
    onCancel: () -> Unit
) {
    // Order matters here. The first horizontal padding insets the card from the screen edges, clip
    // rounds it, background fills only the rounded area, and the second horizontal padding insets
    // the content inside the card. The bottom padding uses spacing large when a cancel label
    // exists (even "") and spacing small when it is null.
    Column(
        modifier = modifier
            .padding(horizontal = LocalAppPadding.current.mainPadding)
            .clip(RoundedCornerShape(LocalAppPadding.current.mainPadding))
            .background(AppTheme.colors().surfaces().dialog().background())
            .padding(horizontal = LocalAppPadding.current.mainPadding)
            .padding(
                start = 0.dp,
                top = LocalAppPadding.current.mainPadding,
                end = 0.dp,
                bottom = (if(content.cancelButtonText != null) AppTheme.dimensions().spacing().large() else AppTheme.dimensions().spacing().small())
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(LocalAppPadding.current.sectionSpacing),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(LocalAppPadding.current.itemSpacing),
        ) {
            // icon is a drawable resource id, and the image is marked decorative by its null
            // contentDescription.
            content.icon?.let { icon ->
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(AppTheme.dimensions().iconSizes().large())
                        .align(Alignment.CenterHorizontally)
                )
            }
            // The title is drawn only when hasText passes, and orEmpty is there only to satisfy
            // the non-null text parameter.
            if (content.title.hasText()) {
                Text(
                    text = content.title.orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = AppTheme.colors().text().primary(),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = AppTheme.dimensions().text().let {
                        it.titleLineHeight()
                    }
                )
            }
            // Visibility is checked on content.description, but the text drawn is the separate
            // description parameter passed through formatHashBold, so callers must keep the two in
            // step.
            if (content.description.hasText()) {
                Text(
                    text = description.formatHashBold(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = AppTheme.colors().text().primary(),
                    fontSize = AppTheme.dimensions().text().body(),
                    textAlign = TextAlign.Center,
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(LocalAppPadding.current.itemSpacing),
        ) {
            // Without button text there is no confirm button; if confirmationCallback is null, tapping it does
            // nothing.
            if (content.buttonText.hasText()) {
                // makeRed selects the theme's red signal colour; otherwise buttonColor is passed
                // as null.
                primaryButton(
                    modifier = Modifier
                        .padding(top = LocalAppPadding.current.verticalPadding)
                        .fillMaxWidth()
                        .requiredHeight(60.dp),
                    text = content.buttonText.orEmpty(),
                    rightButtonBoxScopeContent = null,
                    buttonColor = (if(content.makeRed) AppTheme.colors().signals().red() else null),
                    onClick = {
                        content.confirmationCallback?.invoke()
                    },
                    rightIconId = null,
                    leftIconId = null
                )
            }
            // The cancel area appears for any non-null label, even an empty one, unlike the
            // confirm button, which needs hasText.
            if (content.cancelButtonText != null) {
                // The 60 dp height matches the confirm button's required height, and the
                // CircleShape clip bounds the click ripple to a pill.
                Box(
                    modifier = Modifier
                        .height(60.dp)
                        .fillMaxWidth()
                        .clip(CircleShape)
                        .clickable {
                            // onCancel closes the dialog first, then any closeCallback runs, so
                            // both happen on a single tap.
                            onCancel()
                            content.closeCallback?.let { it() }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier,
                        text = content.cancelButtonText,
                        color = AppTheme.colors().text().accent(),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
